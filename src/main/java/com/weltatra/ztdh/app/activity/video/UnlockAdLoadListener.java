/*
 * Receives the reward ad load result for CSJShortVideoUnlockListener.showCustomAd. Each callback
 * hides the loading dialog that showCustomAd opened. A loaded ad gets an
 * UnlockRewardInteractionListener built from this object, which holds adCallback, and is shown at
 * once on the unlock listener's activity.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import apm.util.LoadingDialog;

/**
 * 广告加载回调。
 */
public final class UnlockAdLoadListener implements TTAdNative.RewardVideoAdListener {

    public final CSJShortVideoUnlockListener unlockListener;
    public final IDJXDramaUnlockListener.CustomAdCallback adCallback;

    public UnlockAdLoadListener(CSJShortVideoUnlockListener unlockListener, IDJXDramaUnlockListener.CustomAdCallback customAdCallback) {
        this.unlockListener = unlockListener;
        this.adCallback = customAdCallback;
    }

    @Override
    public final void onError(int code, String message) {
        // On a load error this class does nothing beyond closing the loading dialog.
        LoadingDialog.hideLoading();
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        LoadingDialog.hideLoading();
        // The listener is attached before showRewardVideoAd so it is in place for the ad's first
        // events.
        ad.setRewardAdInteractionListener(new UnlockRewardInteractionListener(this));
        ad.showRewardVideoAd(unlockListener.activity);
    }

    @Override
    public final void onRewardVideoCached() {
        LoadingDialog.hideLoading();
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
        LoadingDialog.hideLoading();
    }
}
