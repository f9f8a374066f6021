/*
 * Hides the soft keyboard of an activity's focused view, and writes debug lines under the tag App.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small screen and log helpers.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Closes the soft keyboard of the activity's focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so nothing is done.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void logDebugMessage(String message) {
        Log.d("App", message);
    }
}
