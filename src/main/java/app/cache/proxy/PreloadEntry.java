package app.cache.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The preload of one bound page's video (an entry of CacheProxy): on the proxy's preload thread it
 * reads the start of the video through the local caching proxy, which keeps what passes through it,
 * so that the page plays from the cache. The pagers pause it while they move.
 */
public final class PreloadEntry implements Runnable {
    /** The start that is read: as much as lets CacheProxy.getProxyUrl serve a partial download. */
    public static final int LENGTH = 1048576;
    public final String url;
    public volatile boolean paused;
    public volatile boolean done;
    public Future<?> task;

    public PreloadEntry(String url) {
        this.url = url;
    }

    /** Starts the read again, unless it runs or has read the start already. */
    public void resume(ExecutorService executor) {
        paused = false;
        if (!done && (task == null || task.isDone())) {
            task = executor.submit(this);
        }
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + CacheProxy.cacheHolder.port + "/"
                    + URLEncoder.encode(url, "utf-8")).openConnection();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int read = 0;
                while (!paused && total < LENGTH && (read = in.read(buffer)) != -1) {
                    total += read;
                }
                done = total >= LENGTH || read == -1;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Not preloaded: the page fetches its video when it plays.
        }
    }
}
