// Stand-in for ByteDance SDKMonitor. It sends nothing: each service and common log it is given is
// written to the Android log.
package com.bytedance.framwork.core.apm;

import android.util.Log;

import org.json.JSONObject;

public class SDKMonitor {
    private static final String TAG = "SDKMonitor";

    public void monitorService(String serviceName, int status, JSONObject duration, JSONObject category, JSONObject metric, JSONObject extra, JSONObject filter) {
        Log.d(TAG, "service " + serviceName + " status " + status + " duration " + duration + " category " + category + " metric " + metric + " extra " + extra + " filter " + filter);
    }

    public void monitorCommonLogInternal(String logType, JSONObject logExtra, JSONObject filter) {
        Log.d(TAG, "common log " + logType + " " + logExtra + " filter " + filter);
    }
}
