// Stand-in for the Alipay SDK's OpenAuthTask (authorisation through the Alipay app). There is no
// Alipay here, so an authorisation is never given: execute answers the callback on the main thread
// with resultCode 6001 (the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int Cancel = 6001;

    /** The kinds of authorisation the Alipay app can be asked for. */
    public enum BizType {
        Invoice, AccountAuth, Deduct
    }

    /** Receives the answer of {@link #execute}. */
    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback,
            boolean showLoading) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(Cancel, "用户中途取消", new Bundle());
            }
        });
    }
}
