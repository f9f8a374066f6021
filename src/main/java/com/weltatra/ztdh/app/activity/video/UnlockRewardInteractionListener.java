package com.weltatra.ztdh.app.activity.video;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * The short-drama detail's unlock reward ad: when it closes (or fails to play), the drama SDK is
 * told whether the reward was earned, which unlocks the episodes.
 */
public final class UnlockRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final UnlockAdLoadListener loadListener;
    public boolean rewarded;
    private boolean answered;

    public UnlockRewardInteractionListener(UnlockAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    private void answer() {
        if (!answered) {
            answered = true;
            loadListener.adCallback.onRewardVerify(rewarded);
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
