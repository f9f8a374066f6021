package typeinfo;

import kotlin.reflect.KMutableProperty;

/**
 * A mutable property reached by reflection.
 */
public interface MutablePropertyInfo extends KMutableProperty<Object> {
}
