package loader;

/**
 * Turns loaded bytes into the data class a loader gives.
 */
public interface Interceptor {
    Class<?> getDataClass();

    Object openByteStream(byte[] data);
}
