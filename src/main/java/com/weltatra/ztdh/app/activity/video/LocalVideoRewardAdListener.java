/*
 * Handles the result of loading a reward-video ad for a LocalShortVideoActivity, and each callback
 * dismisses the loading dialog. A load error shows a retry toast. A loaded ad gets a
 * LocalVideoRewardInteractionListener wrapping this object and is shown over the activity.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import apm.util.LoadingDialog;
import toast.ToastUtils;

public final class LocalVideoRewardAdListener implements TTAdNative.RewardVideoAdListener {
    public final LocalShortVideoActivity activity;
    public final int type;

    public LocalVideoRewardAdListener(LocalShortVideoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onError(int i, String s) {
        LoadingDialog.dismiss();
        ToastUtils.showToast(activity, "获取广告失败！请稍后重试");
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        LoadingDialog.dismiss();
        // The interaction listener is attached before showRewardVideoAd, so it is in place when
        // the ad is displayed.
        ttRewardVideoAd.setRewardAdInteractionListener(new LocalVideoRewardInteractionListener(this));
        ttRewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoCached() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        LoadingDialog.dismiss();
    }
}
