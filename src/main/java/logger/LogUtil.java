package logger;

import android.util.Log;

/**
 * The log of the analytics uploads; debug lines are written only while {@link #debugEnabled}.
 */
public final class LogUtil {
    public static boolean debugEnabled;

    private LogUtil() {
    }

    public static void logDebug(String message, Throwable error) {
        if (debugEnabled) {
            Log.d("LogUtil", message, error);
        }
    }

    public static void logError(Throwable error) {
        Log.e("LogUtil", "error", error);
    }
}
