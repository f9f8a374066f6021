package com.weltatra.ztdh.app.permission;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.weltatra.ztdh.app.base.AppGlobals;

/**
 * Loads the insert ad shown when the app comes back from the background: once cached it is shown
 * on the activity that was started, with the app's {@link App#adLoader} told of its events.
 */
public final class InsertAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final App app;
    public final Activity activity;

    public InsertAdListener(App app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        AppGlobals.logger.warn("insert ad " + app.mac + " not loaded: " + code + " " + message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(app.adLoader);
        ad.showFullScreenVideoAd(activity);
    }
}
