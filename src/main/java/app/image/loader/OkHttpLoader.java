/*
 * Starts a download on an HttpTask that shares one OkHttpClient created per loader, and keeps the
 * latest task so cancel can flag it to stop.
 */
package app.image.loader;

import A3.LoadCallback;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpLoader
        implements DownloadParser {
    public static volatile OkHttpLoader instance;
    public final OkHttpClient client;

    public HttpTask task;

    public OkHttpLoader() {
        // Both the read and connect timeouts are 20000 ms, and the client is reused by every task
        // this loader starts.
        this.client = new OkHttpClient.Builder().readTimeout(20000, TimeUnit.MILLISECONDS).connectTimeout(20000,
                TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public final void load(final String name, final String sent,
                           final HashMap headers, final LoadCallback loadCallback) {
        final HttpTask httpTask = new HttpTask();
        // Only the most recent task is kept, so cancel after several loads flags only the last
        // one.
        this.task = httpTask;
        httpTask.client = this.client;
        httpTask.url = name;
        httpTask.path = sent;
        httpTask.callback = loadCallback;
        httpTask.headers = headers;
        httpTask.execute(new Void[0]);
    }

    @Override
    public final void cancel() {
        // Does nothing before the first load, since task is still null.
        if (this.task != null) {
            this.task.cancelled = true;
        }
    }
}
