package com.weltatra.ztdh.app.base;

/**
 * Holds the app's single {@link AppGlobals}. {@link com.weltatra.ztdh.app.permission.App} puts a
 * new one here when the process starts.
 */
public final class AppHolder {

    public static AppGlobals instance;

    private AppHolder() {
    }
}
