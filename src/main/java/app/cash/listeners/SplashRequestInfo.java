/*
 * Passes app id, app name, code id and scene unchanged to the mediation splash request superclass.
 */
package app.cash.listeners;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public final class SplashRequestInfo extends MediationSplashRequestInfo {
    public SplashRequestInfo(String appId, String appName, String codeId, String scene) {
        super(appId, appName, codeId, scene);
    }
}
