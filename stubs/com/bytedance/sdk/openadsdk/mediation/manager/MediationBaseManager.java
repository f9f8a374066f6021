// Stand-in for the Pangle/CSJ GroMore mediation manager an ad hands out: releases the ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    void destroy();
}
