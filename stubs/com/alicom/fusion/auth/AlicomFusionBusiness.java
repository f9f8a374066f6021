// Stand-in for the Alicom one-tap login SDK's AlicomFusionBusiness: keeps the token the backend issued
// and, when a scene starts, answers the app's callback (on the main thread) as AlicomFusionAuthCallBack
// says.
package com.alicom.fusion.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alicom.fusion.auth.token.AlicomFusionAuthToken;

public class AlicomFusionBusiness {
    /** Error code answered when there is no token to verify with. */
    static final String CODE_NO_TOKEN = "600001";

    private final Handler main = new Handler(Looper.getMainLooper());
    private AlicomFusionAuthToken token;
    private AlicomFusionAuthCallBack callBack;

    public void initWithToken(Context context, String schemeCode, AlicomFusionAuthToken token) {
        this.token = token;
    }

    public void setAlicomFusionAuthCallBack(AlicomFusionAuthCallBack callBack) {
        this.callBack = callBack;
    }

    public void startSceneWithTemplateId(Context context, String templateId) {
        AlicomFusionAuthCallBack cb = callBack;
        if (cb == null) {
            return;
        }
        String authToken = token != null ? token.getAuthToken() : null;
        main.post(() -> {
            if (TextUtils.isEmpty(authToken)) {
                cb.onVerifyFailed(CODE_NO_TOKEN, "no auth token");
            } else {
                cb.onVerifySuccess(authToken);
            }
        });
    }

    public void destory() {
        callBack = null;
        token = null;
    }
}
