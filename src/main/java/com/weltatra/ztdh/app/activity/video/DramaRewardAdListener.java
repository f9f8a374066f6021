/*
 * Receives the result of a rewarded-video ad load for the drama detail screen. Every callback
 * closes the shared loading dialog. On a successful load it attaches a
 * DramaRewardInteractionListener, which carries the unlock callback and the activity, and then
 * shows the ad over the activity.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import apm.util.LoadingDialog;

public final class DramaRewardAdListener implements TTAdNative.RewardVideoAdListener {
    public final DramaDetailActivity activity;
    public final IDJXDramaUnlockListener.CustomAdCallback callback;

    public DramaRewardAdListener(IDJXDramaUnlockListener.CustomAdCallback customAdCallback, DramaDetailActivity dramaDetailActivity) {
        this.activity = dramaDetailActivity;
        this.callback = customAdCallback;
    }

    @Override
    public final void onError(int i, String str) {
        // On a load error only the loading dialog is closed, and the unlock callback is not called
        // from here.
        LoadingDialog.dismissLoading();
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
        LoadingDialog.dismissLoading();
        // A null ad is ignored, so nothing is shown and the callback is left untouched.
        if (tTRewardVideoAd != null) {
            // The interaction listener is attached before showRewardVideoAd is called and is
            // handed the unlock callback and the activity.
            tTRewardVideoAd.setRewardAdInteractionListener(new DramaRewardInteractionListener(this.callback, this.activity));
            tTRewardVideoAd.showRewardVideoAd(this.activity);
        }
    }

    @Override
    public final void onRewardVideoCached() {
        // Both cache callback overloads do nothing but close the loading dialog.
        LoadingDialog.dismissLoading();
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
        LoadingDialog.dismissLoading();
    }
}
