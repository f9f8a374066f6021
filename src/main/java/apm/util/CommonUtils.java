/*
 * Logs a caught throwable as a warning tagged CommonUtils.
 */
package apm.util;

import android.util.Log;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static void printError(Throwable error) {
        Log.w("CommonUtils", error);
    }
}
