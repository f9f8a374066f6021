// Stand-in for SDKMonitor's queued service log (shrunk name g_2): the arguments of a monitorService
// call made before the monitor started.
package com.bytedance.framwork.core.fg;

import org.json.JSONObject;

public class g_2 {
    public String a;
    public int b;
    public JSONObject c;
    public JSONObject d;
    public JSONObject e;
    public JSONObject f;
    public JSONObject g;
}
