package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the private preferences of the analytics engine.
 */
public final class PrefsFactory {
    private PrefsFactory() {
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
