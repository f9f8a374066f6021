package loader;

/**
 * What a {@link Provider} is given to build its loader with.
 */
public class RequestContext {
}
