package imageconfig;

/**
 * Cache setting of an image request: whether the picture may be kept in the cache.
 */
public final class CacheHolder {
    public boolean enabled;
}
