// Stand-in for APMInsight's crash file sender (shrunk name n_2). The stand-in sends nothing and
// tells no callback.
package com.apm.insight.k;

public final class n_2 {
    private n_2() {
    }

    public static void b(Object crashFile, Object callback) {
    }
}
