package app.context;

import android.content.Context;

import com.weltatra.ztdh.app.permission.App;

/**
 * The application context, for code that has no screen at hand.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context appContext() {
        return App.instance;
    }
}
