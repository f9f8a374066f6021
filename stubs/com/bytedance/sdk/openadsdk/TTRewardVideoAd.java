// Stand-in for the Pangle/CSJ ad SDK's TTRewardVideoAd: shown, it covers the activity with the plain
// placeholder and reports show; a click on it reports a click; its corner mark ends the "video",
// reports the reward as verified and arrived, and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    /** The reward the stand-in reports: one unit, named as below. */
    static final int REWARD_AMOUNT = 1;
    static final String REWARD_NAME = "reward";
    /** Reward type passed to onRewardArrived (the base reward). */
    static final int REWARD_TYPE = 0;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;
    private boolean used;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad is shown once; a second call does nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (used || activity == null) {
            return;
        }
        used = true;
        AdPlaceholder.showFullScreen(activity, v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
                Bundle extra = new Bundle();
                extra.putInt("reward_amount", REWARD_AMOUNT);
                extra.putString("reward_name", REWARD_NAME);
                listener.onRewardArrived(true, REWARD_TYPE, extra);
                listener.onAdClose();
            }
        });
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /** Releases the ad: it reports nothing more. */
    public com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager getMediationManager() {
        return () -> listener = null;
    }
}
