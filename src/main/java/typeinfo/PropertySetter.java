package typeinfo;

import kotlin.reflect.KProperty;

/**
 * The setter of a mutable property.
 */
public interface PropertySetter extends FunctionInfo {
    KProperty<?> getProperty();
}
