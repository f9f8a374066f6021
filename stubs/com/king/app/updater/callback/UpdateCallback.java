/*
 * Stand-in for AppUpdater's UpdateCallback (com.king.app.updater, not served by any registry here):
 * what DownloadService tells about a download, on the main thread.
 */
package com.king.app.updater.callback;

import java.io.File;

public interface UpdateCallback {
    void onStart(String url);

    /** isChanged: the whole percentage moved since the last call. */
    void onProgress(long progress, long total, boolean isChanged);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
