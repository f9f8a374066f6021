// Stand-in for the Alipay SDK's AuthTask (Alipay account authorisation). There is no Alipay here, so
// an authorisation always answers resultStatus 6001 (the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Shrunk entry (a) through which the app's merged MultiHandler starts an authorisation; there
     * is no Alipay here, so nothing is authorised.
     */
    public static void a(AuthTask task) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", PayTask.RESULT_CANCELLED);
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
