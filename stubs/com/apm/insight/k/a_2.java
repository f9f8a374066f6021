// Stand-in for APMInsight's crash uploader (shrunk name a_2). The stand-in uploads nothing.
package com.apm.insight.k;

public final class a_2 {
    private a_2() {
    }

    /** Uploads a crash report body to url; here nothing is sent. */
    public static void a(String url, String body, boolean encrypt) {
    }
}
