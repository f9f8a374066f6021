package apm.util;

import android.util.Log;

/**
 * Reports an error that the code caught and went on from.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void report(Throwable error) {
        Log.w("ErrorLogger", error);
    }

    /** The same as {@link #report}. */
    public static void log(Throwable error) {
        report(error);
    }
}
