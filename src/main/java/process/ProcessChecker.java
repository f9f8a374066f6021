package process;

import android.content.Context;

/**
 * Whether this is the app's main process (named as the package).
 */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(ProcessUtils.getProcessName());
    }
}
