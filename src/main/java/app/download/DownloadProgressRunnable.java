package app.download;

/**
 * Tells the download's callback, on the main thread, how many bytes of total are written.
 */
public final class DownloadProgressRunnable implements Runnable {
    public final long total;
    public final long current;
    public final DownloadCallback callback;

    public DownloadProgressRunnable(long total, long current, DownloadCallback callback) {
        this.total = total;
        this.current = current;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onProgress(total, current);
    }
}
