// Stand-in for the Alipay SDK's PayTask. There is no Alipay here, so a payment is never made: payV2
// answers resultStatus 6001 (the user cancelled). Only a test may make the next answer another
// status, through nextResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static final String RESULT_CANCELLED = "6001";

    /**
     * For tests only: the resultStatus of the next payV2 answer (e.g. "9000" for paid), used once.
     * The app never sets it.
     */
    public static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Answers like Alipay: resultStatus, memo and result (empty: no order was paid). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextResultStatus != null ? nextResultStatus : RESULT_CANCELLED;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", RESULT_CANCELLED.equals(status) ? "用户中途取消" : "");
        result.put("result", "");
        return result;
    }
}
