package loader;

/**
 * Builds a {@link Loader}.
 */
public interface Provider {
    Loader createLoader(RequestContext requestContext);
}
