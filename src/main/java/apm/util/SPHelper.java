package apm.util;

import android.content.Context;

import stat.EventRecorder;

/**
 * Keeps a tracking value for the payment code, in the app's preferences and in the recorder.
 */
public final class SPHelper {
    private SPHelper() {
    }

    public static void put(Context context, EventRecorder recorder, String key, String value) {
        context.getSharedPreferences("apm_track", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        recorder.recordValue(key, value);
    }
}
