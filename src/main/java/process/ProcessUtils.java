package process;

import android.app.Application;

/**
 * The name of this process.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }
}
