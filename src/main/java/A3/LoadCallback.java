package A3;

import java.io.File;

/**
 * Told how a {@link app.image.loader.DownloadParser} download goes, on the main thread.
 */
public interface LoadCallback {
    void onStart(String url);

    void onProgress(long progress, long total);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
