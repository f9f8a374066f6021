package executor;

import java.util.concurrent.Executors;

import lru.CacheWriteListener;

/**
 * The single thread on which the video cache's files are marked used and trimmed.
 */
public final class ExecutorHolder {
    public final Object executor = Executors.newSingleThreadExecutor();
    public final CacheWriteListener listener;

    public ExecutorHolder(CacheWriteListener listener) {
        this.listener = listener;
    }
}
