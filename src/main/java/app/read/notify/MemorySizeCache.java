package app.read.notify;

import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Fresco's memory cache sizes under the name the app's merged code builds them by: total size,
 * entry count, eviction queue size and eviction queue entries; a single entry may fill the cache.
 */
public class MemorySizeCache extends MemoryCacheParams {
    public MemorySizeCache(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize,
            int maxEvictionQueueEntries) {
        super(maxCacheSize, maxCacheEntries, maxEvictionQueueSize, maxEvictionQueueEntries, Integer.MAX_VALUE);
    }
}
