package observer;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches a crash folder: each file written or moved into it is remembered as
 * {@link #lastChangedFile} for the crash callback to read.
 */
public final class CrashFileObserver extends FileObserver {
    public final String dir;
    public final com.apm.insight.d callback;
    public volatile File lastChangedFile;

    public CrashFileObserver(String path, com.apm.insight.d callback, String dir) {
        super(new File(path), CLOSE_WRITE | MOVED_TO);
        this.callback = callback;
        this.dir = dir;
    }

    @Override
    public void onEvent(int event, String path) {
        if (path != null) {
            lastChangedFile = new File(dir, path);
        }
    }
}
