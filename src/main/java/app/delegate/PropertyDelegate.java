/*
 * Contract for returning a property's value given the object that owns it.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public  interface PropertyDelegate {
      Object getValue( Object thiz,  KProperty property);
}
