package typeinfo;

import kotlin.reflect.KProperty;

/**
 * The getter of a property.
 */
public interface PropertyGetter extends FunctionInfo {
    KProperty<?> getProperty();
}
