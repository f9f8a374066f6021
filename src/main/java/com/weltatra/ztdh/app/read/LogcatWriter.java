package com.weltatra.ztdh.app.read;

import android.util.Log;

/**
 * Writes the app's log lines to logcat.
 */
public final class LogcatWriter {
    private LogcatWriter() {
    }

    public static void write(String tag, String msg) {
        Log.i(tag, msg);
    }
}
