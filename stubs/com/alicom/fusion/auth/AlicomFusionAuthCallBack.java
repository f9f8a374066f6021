// Stand-in for the Alicom one-tap login SDK's callback. There is no carrier here: once started with a
// token the backend issued, the stand-in verifies the number at once and hands back that token as the
// verify token, which the app sends to its backend's quickLogin.
package com.alicom.fusion.auth;

public interface AlicomFusionAuthCallBack {
    /** The number was verified; token goes to the app's backend. */
    void onVerifySuccess(String token);

    /** No verification: the SDK has no usable token (initWithToken was not called, or with none). */
    void onVerifyFailed(String code, String msg);
}
