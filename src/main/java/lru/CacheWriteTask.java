package lru;

import java.io.File;

import executor.ExecutorHolder;

/**
 * Marks a cached video file as just used and trims the cache, on the cache's thread.
 */
public final class CacheWriteTask implements Runnable {
    public final ExecutorHolder holder;
    public final File file;

    public CacheWriteTask(ExecutorHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void run() {
        holder.listener.touch(file);
    }
}
