package common;

import android.util.Log;

/**
 * Debug log of the config readers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void logDebugInfo(String message) {
        Log.d("CommonUtils", message);
    }
}
