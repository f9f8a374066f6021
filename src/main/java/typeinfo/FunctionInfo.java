package typeinfo;

import kotlin.reflect.KFunction;

/**
 * A function reached by reflection.
 */
public interface FunctionInfo extends KFunction<Object> {
}
