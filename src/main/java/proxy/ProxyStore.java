/*
 * Holds the cache proxy's settings as final fields set once in the constructor; each value is
 * stored as passed except the write listener, which only serves to build the executor holder.
 */
package proxy;

import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider;

import java.io.File;

import action.PraiseActionHandler;
import executor.ExecutorHolder;
import lru.CacheWriteListener;
import storage.CacheStorage;

/**
 * The video cache proxy's settings in use (see builder.CacheBuilder).
 */
public final class ProxyStore {
    public final File cacheDir;
    public final DeviceIdProvider nameProvider;
    public final ExecutorHolder executorHolder;
    public final CacheStorage storage;
    public final PraiseActionHandler headers;

    public ProxyStore(File cacheDir, DeviceIdProvider nameProvider, CacheWriteListener writeListener, CacheStorage storage, PraiseActionHandler headers) {
        this.cacheDir = cacheDir;
        this.nameProvider = nameProvider;
        // The listener itself is not kept; only the holder built from it is reachable afterwards.
        this.executorHolder = new ExecutorHolder(writeListener);
        this.storage = storage;
        this.headers = headers;
    }
}
