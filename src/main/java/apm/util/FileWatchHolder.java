package apm.util;

import android.os.FileObserver;

/**
 * The one crash-folder watcher of the process, or null before one is started.
 */
public final class FileWatchHolder {
    public static FileObserver fileObserver;

    private FileWatchHolder() {
    }
}
