// Stand-in for APMInsight's crash reporter Npth. The stand-in uploads nothing, so uploading is
// always stopped.
package com.apm.insight;

public final class Npth {
    private Npth() {
    }

    public static boolean isStopUpload() {
        return true;
    }
}
