package settings;

import android.content.Context;

import util.ViewUtils;

/**
 * Display settings read when building views (dp to pixels), and the flag the device-id provider
 * sets once it has been set up.
 */
public final class LogSettings {

    /** Set by the first device-id provider made without arguments. */
    public static boolean initialized;

    private LogSettings() {
    }

    /**
     * dp in pixels of the context's display.
     */
    public static int dpToPx(Context context, float dp) {
        return ViewUtils.dp2px(context, dp);
    }

    /**
     * {@link #dpToPx}, under the name the film player calls.
     */
    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
