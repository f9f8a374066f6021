package loader;

/**
 * A model loader made by a {@link Provider}.
 */
public interface Loader {
}
