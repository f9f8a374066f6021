package W2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import app.download.DownloadCallback;
import app.download.FileDownloader;
import okhttp3.ResponseBody;

/**
 * One download of FileDownloader: the file at url (relative to baseUrl) saved to path. The bytes
 * go to a temp file first, which becomes the file once complete.
 */
public final class DownloadTask {
    public final String baseUrl;
    public final String url;
    public final String path;
    public final DownloadCallback callback;
    public final int kind;

    public DownloadTask(String baseUrl, String url, String path, DownloadCallback callback, int kind) {
        this.baseUrl = baseUrl;
        this.url = url;
        this.path = path;
        this.callback = callback;
        this.kind = kind;
    }

    /** Writes the body to the file and tells the callback it is finished. */
    public void save(ResponseBody body) throws IOException {
        File temp = FileDownloader.getTempFile(url, path);
        if (temp.exists() && !temp.delete()) {
            throw new IOException("can't write " + temp);
        }
        FileDownloader.writeToFile(body, temp.getAbsolutePath(), callback);
        File file = new File(path);
        if (!temp.renameTo(file)) {
            throw new IOException("can't write " + file);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(file));
    }
}
