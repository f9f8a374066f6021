package app.download;

import java.io.File;

import io.reactivex.disposables.Disposable;

/**
 * Told how a download of FileDownloader goes: started, the bytes so far, the file, or what failed.
 */
public interface DownloadCallback {
    void onSubscribe(Disposable d);

    void onError(String msg);

    void onFinish(File file);

    /** The bytes written so far of total (-1 while the server doesn't say). */
    default void onProgress(long total, long current) {
    }
}
