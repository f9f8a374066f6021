/*
 * Writes the engine's messages to Android's log under the tag AppLog; every form builds its line
 * with line, which puts the category and any tags first and fills "{}" placeholders in order.
 */
package app.util2;

import android.util.Log;

import java.util.List;

/**
 * The log of the analytics engine. Messages may hold "{}" placeholders, filled in order from the
 * arguments; the category and tags lead the line.
 */
public class SdkLogger {
    private static final String TAG = "AppLog";

    public void debug(int category, Object tags, String message, Object... args) {
        Log.d(TAG, line(category, tags, message, args));
    }

    public void info(int category, Object tags, String message, Object... args) {
        Log.i(TAG, line(category, tags, message, args));
    }

    public void warn(int category, Object tags, String message, Object... args) {
        Log.w(TAG, line(category, tags, message, args));
    }

    /**
     * No arguments are passed here, so any "{}" in message is left as written.
     */
    public void error(int category, String message, Throwable error) {
        Log.e(TAG, line(category, null, message), error);
    }

    public void error(List<String> tags, String message, Throwable error) {
        Log.e(TAG, line(0, tags, message), error);
    }

    /**
     * @param level an android.util.Log priority
     */
    public void log(int level, int category, List<String> tags, Throwable error, String message, Object... args) {
        // Log.println takes no throwable, so the stack trace is appended after a newline.
        Log.println(level, TAG, line(category, tags, message, args) + (error != null ? "\n" + Log.getStackTraceString(error) : ""));
    }

    private static String line(int category, Object tags, String message, Object... args) {
        StringBuilder sb = new StringBuilder().append(category).append(' ');
        if (tags != null) {
            sb.append(tags).append(' ');
        }
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            // Arguments beyond the last "{}" are dropped, and placeholders beyond the last
            // argument stay literal: "a {} b {}" with the one argument 1 gives "a 1 b {}".
            if (at < 0) {
                break;
            }
            sb.append(message, from, at).append(arg);
            from = at + 2;
        }
        return sb.append(message.substring(from)).toString();
    }
}
