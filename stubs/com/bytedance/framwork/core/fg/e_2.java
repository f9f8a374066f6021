// Stand-in for SDKMonitor's body encodings (shrunk name e_2), which the app's merged upload code
// picks from.
package com.bytedance.framwork.core.fg;

public enum e_2 {
    NONE, GZIP, DEFLATER
}
