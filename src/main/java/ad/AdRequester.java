package ad;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import apm.util.LoadingDialog;
import config.AdConfigReader;
import helper.AdParams;

/**
 * Plays the reward ads of the welfare tasks: loads a reward video under the reward ad id of the
 * ad-id config, shows it on the activity (closing the task's loading dialog) and tells the
 * callback whether the reward was earned.
 */
public final class AdRequester {

    public static final AdRequester instance = new AdRequester();

    /** Error code of a load failure. */
    public static final int NO_AD = 1;
    /** Error code of an ad closed without a verified reward. */
    public static final int NO_REWARD = 2;

    private AdRequester() {
    }

    /**
     * @param type     the ad kind; the welfare tasks ask for 2, a reward video
     * @param activity where the ad is shown
     * @param taskNum  the task's number; the caller credits the task when told the reward was earned
     * @param width    accepted image width, 0 for the ad's own
     * @param height   accepted image height, 0 for the ad's own
     * @param userId   the user the reward is for, null for the signed-in one
     * @param callback told once, when the ad ends
     */
    public void request(int type, Activity activity, String taskNum, int width, int height, String userId,
                        ResultCallback callback) {
        String codeId = AdConfigReader.getAdId("GOMORE_SHORT_EXCITATION", "REWARD_AD_ID", AdParams.getAdIdConfig(activity));
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(NO_AD);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The loading dialog the task opened would cover the ad.
                LoadingDialog.dismiss();
                ad.setRewardAdInteractionListener(new RewardListener(callback));
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /**
     * Answers the callback when the ad closes: success once the reward was verified.
     */
    private static final class RewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
        private final ResultCallback callback;
        private boolean rewarded;

        RewardListener(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdVideoBarClick() {
        }

        @Override
        public void onAdClose() {
            if (rewarded) {
                callback.onSuccess();
            } else {
                callback.onError(NO_REWARD);
            }
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            rewarded = rewardVerify;
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            rewarded = rewarded || isRewardValid;
        }

        @Override
        public void onSkippedVideo() {
        }
    }
}
