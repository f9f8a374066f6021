// Stand-in for the Alipay SDK's AuthTask (Alipay account authorisation). There is no Alipay here, so
// nothing is authorised.
package com.alipay.sdk.app;

public class AuthTask {
    /**
     * Shrunk entry (a) through which the app's merged MultiHandler starts an authorisation; there
     * is no Alipay here, so nothing is authorised.
     */
    public static void a(AuthTask task) {
    }
}
