package com.weltatra.ztdh.app.permission;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Events of the insert ad on screen: while it is shown, {@link App#initialized} keeps another one
 * from loading.
 */
public final class InsertAdLoader implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final App app;

    public InsertAdLoader(App app) {
        this.app = app;
    }

    @Override
    public void onAdShow() {
        app.initialized = true;
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        app.initialized = false;
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
