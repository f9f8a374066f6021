// Stand-in for SDKMonitor's network types (shrunk name f_2), as the app's merged network check
// reports them.
package com.bytedance.framwork.core.fg;

public enum f_2 {
    NONE, MOBILE, MOBILE_3G, MOBILE_4G, WIFI
}
