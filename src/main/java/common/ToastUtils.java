package common;

import android.content.Context;

import java.io.File;

/**
 * The folders of the crash monitor.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** The app's private files folder, or the temp folder when there is no context. */
    public static File getStorageDir(Context context) {
        return context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
    }
}
