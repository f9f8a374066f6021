/*
 * Downloads one URL into the file at path on a background thread, telling a LoadCallback on the
 * main thread: onStart first, onProgress after each buffer written, then onCancel, onError or
 * onFinish. The fields are set before execute, and cancelled may be set from any thread.
 */
package app.image.loader;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import A3.LoadCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One download of {@link OkHttpLoader}: fetches url with the client into the file at path,
 * reporting progress; setting cancelled stops it.
 */
public final class HttpTask extends AsyncTask<Void, Long, File> {
    public OkHttpClient client;
    public String url;
    public String path;
    public HashMap headers;
    public LoadCallback callback;
    /**
     * It is volatile so that the copy loop in doInBackground sees a flag set from another thread.
     */
    public volatile boolean cancelled;
    /**
     * This is the failure caught in doInBackground, and onPostExecute reads it when no file came
     * back.
     */
    private Exception error;

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart(url);
        }
    }

    @Override
    protected File doInBackground(Void... voids) {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                request.addHeader(String.valueOf(((Map.Entry) entry).getKey()), String.valueOf(((Map.Entry) entry).getValue()));
            }
        }
        File file = new File(path);
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // contentLength is -1 when the server sends no length, and it is passed on as the
            // progress total unchanged.
            long total = response.body().contentLength();
            long done = 0;
            file.getParentFile().mkdirs();
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                // The flag is checked before each read, so cancelling stops after the current
                // buffer. The partial file is still returned, and onPostExecute deletes it.
                for (int read; !cancelled && (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    publishProgress(done, total);
                }
            }
            return file;
        } catch (IOException e) {
            // A failed HTTP status, a failed call or a failed write all end here with no file.
            error = e;
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (callback != null) {
            callback.onProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (callback == null) {
            return;
        }
        if (cancelled) {
            new File(path).delete();
            callback.onCancel();
        } else if (file == null) {
            callback.onError(error);
        } else {
            callback.onFinish(file);
        }
    }
}
