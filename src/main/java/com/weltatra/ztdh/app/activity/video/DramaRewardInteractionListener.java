package com.weltatra.ztdh.app.activity.video;

import android.os.Bundle;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * The drama detail's unlock reward ad: when it closes (or fails to play), the drama SDK is told
 * whether the reward was earned, which unlocks the episodes.
 */
public final class DramaRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final IDJXDramaUnlockListener.CustomAdCallback callback;
    public final DramaDetailActivity activity;
    public boolean rewarded;
    private boolean answered;

    public DramaRewardInteractionListener(IDJXDramaUnlockListener.CustomAdCallback callback, DramaDetailActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    private void answer() {
        if (!answered) {
            answered = true;
            callback.onRewardVerify(rewarded);
        }
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        answer();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        answer();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        rewarded |= rewardVerify;
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        rewarded |= isRewardValid;
    }

    @Override
    public void onSkippedVideo() {
    }
}
