// Stand-in for APMInsight's native crash bridge NativeImpl. The JVM host loads no native crash
// library; the tree names the class only (its one call uses a shrunk member name, mended elsewhere).
package com.apm.insight.nativecrash;

public final class NativeImpl {
    private NativeImpl() {
    }
}
