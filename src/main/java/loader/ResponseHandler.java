package loader;

/**
 * Loads byte arrays, turned into data by its interceptor.
 */
public final class ResponseHandler implements Loader {
    public final Interceptor interceptor;

    public ResponseHandler(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
