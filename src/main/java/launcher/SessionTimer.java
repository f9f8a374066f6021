package launcher;

import android.os.SystemClock;

/**
 * Times the sign-in session from its start.
 */
public final class SessionTimer {
    public static long startTime = SystemClock.elapsedRealtime();

    private SessionTimer() {
    }

    /** The milliseconds since the session started, as text. */
    public static String elapsed() {
        return String.valueOf(SystemClock.elapsedRealtime() - startTime);
    }
}
