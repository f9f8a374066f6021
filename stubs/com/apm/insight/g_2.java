// Stand-in for APMInsight's internal state (shrunk name g_2) that the app's merged crash code reads:
// the context the SDK was started with (a) and its crash config (g). Nothing starts APMInsight here,
// so there is no context, debug mode is off and there is no crash upload address.
package com.apm.insight;

import android.content.Context;

public final class g_2 {
    public static Context a;
    public static final Config g = new Config();

    private g_2() {
    }

    public static final class Config {
        public boolean isDebugMode() {
            return false;
        }

        public String getJavaCrashUploadUrl() {
            return null;
        }
    }
}
