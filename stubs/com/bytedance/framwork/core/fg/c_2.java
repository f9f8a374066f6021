// Stand-in for SDKMonitor's queued common log (shrunk name c_2): the arguments of a
// monitorCommonLogInternal call made before the monitor started.
package com.bytedance.framwork.core.fg;

import org.json.JSONObject;

public class c_2 {
    public String a;
    public JSONObject b;
    public JSONObject c;
}
