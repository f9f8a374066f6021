package model;

/**
 * The fetcher a {@link Provider} makes.
 */
public interface RequestContext {
}
