// Stand-in for Alibaba networksdk's ALog: writes to the Android log.
package anet.channel.util;

import android.util.Log;

import java.util.Arrays;

public final class ALog {
    private ALog() {
    }

    /** args may end with a Throwable, which is logged with its stack trace. */
    public static void e(String tag, String msg, String seq, Object... args) {
        Throwable t = args.length > 0 && args[0] instanceof Throwable ? (Throwable) args[0] : null;
        Log.e(tag, "[" + seq + "] " + msg + (args.length > 0 ? " " + Arrays.toString(args) : ""), t);
    }

    public static void i(String tag, String msg, String seq, Object... args) {
        Log.i(tag, "[" + seq + "] " + msg + (args.length > 0 ? " " + Arrays.toString(args) : ""));
    }
}
