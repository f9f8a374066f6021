// Stand-in for GroMore's MediationSplashRequestInfo: the fallback network's splash ids (kept, unused:
// the stand-in has no other network).
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationSplashRequestInfo {
    public final String adnName;
    public final String adnSlotId;
    public final String appId;
    public final String appKey;

    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
        this.adnName = adnName;
        this.adnSlotId = adnSlotId;
        this.appId = appId;
        this.appKey = appKey;
    }
}
