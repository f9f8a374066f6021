package logging;

import android.util.Log;

/**
 * The default logger of the id readers.
 */
public class Logger2 {
    private static final Logger2 DEFAULT = new Logger2();

    public static Logger2 getDefault() {
        return DEFAULT;
    }

    /**
     * @param category the caller's log category
     */
    public void error(int category, String message, Throwable error) {
        Log.e("Logger2", category + ": " + message, error);
    }
}
