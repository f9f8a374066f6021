package resource;

/**
 * Told about the options of a resource that is written to disk.
 */
public interface Callback {
}
