package model;

/**
 * Builds the loader that turns a model class into a data class.
 */
public interface DetailErrorHandler {
    Object build(Class<?> modelClass, Class<?> dataClass);
}
