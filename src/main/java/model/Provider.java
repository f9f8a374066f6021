package model;

/**
 * Makes a fetcher from the loaders its factory builds.
 */
public interface Provider {
    RequestContext createFetcher(DetailErrorHandler detailErrorHandler);
}
