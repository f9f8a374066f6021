// Stand-in for the GroMore mediation manager of TTAdSdk: preloading.
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public interface IMediationManager {
    /**
     * The stand-in answers every load at once from no network, so there is nothing to fetch ahead:
     * the requests are accepted and dropped.
     */
    void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int parallelNum, int requestIntervalS);
}
