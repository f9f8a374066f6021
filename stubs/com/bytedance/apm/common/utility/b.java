// Stand-in for ByteDance APM's connection helper (shrunk name b), which the app's merged upload code
// calls on each new connection before using it. The stand-in sets nothing up.
package com.bytedance.apm.common.utility;

import java.net.HttpURLConnection;

public final class b {
    private b() {
    }

    public static void c(HttpURLConnection connection) {
    }
}
