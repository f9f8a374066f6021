// Stand-in for SDKMonitor's queues of logs made before the monitor started (shrunk name b): service
// logs (a), common logs (b) and other logs (c). c(...) hands one of the other logs to a monitor.
package com.bytedance.framwork.core.fg;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.LinkedList;

public class b {
    public final LinkedList<g_2> a = new LinkedList<>();
    public final LinkedList<c_2> b = new LinkedList<>();
    public final LinkedList<a_2> c = new LinkedList<>();

    public static void c(b queues, SDKMonitor monitor, a_2 log) {
        if (log != null) {
            monitor.monitorCommonLogInternal(log.a, log.b, null);
        }
    }
}
