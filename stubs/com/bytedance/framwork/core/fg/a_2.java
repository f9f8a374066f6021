// Stand-in for SDKMonitor's other queued logs (shrunk name a_2): a log type and its data, kept
// until the monitor started.
package com.bytedance.framwork.core.fg;

import org.json.JSONObject;

public class a_2 {
    public String a;
    public JSONObject b;
}
