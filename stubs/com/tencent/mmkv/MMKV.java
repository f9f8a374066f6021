/*
 * Stand-in for MMKV (com.tencent.mmkv): the served AAR holds only Android native code, which the
 * JVM host can't load. This one keeps the values in the SharedPreferences file "mmkv.default" of
 * the running application (the app never calls MMKV.initialize, so the context is taken from
 * ActivityThread).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static MMKV defaultMMKV() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep MMKV values in", e);
        }
        return new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return this;
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public MMKV putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return this;
    }
}
