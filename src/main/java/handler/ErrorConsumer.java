/*
 * Ties the home drama feed's unlock flow to a reward video ad. unlockFlowStart confirms each
 * request at once as an ad unlock of fragment.pageCount episodes. The feed then calls
 * showCustomAd, which shows a loading dialog and loads a reward video whose code id comes from the
 * saved ad id config. A loaded ad gets a RewardListener that gathers the reward signals and
 * reports them through the callback once the ad closes.
 */
package handler;

import android.os.Bundle;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import java.util.Map;

import apm.util.LoadingDialog;
import config.AdConfigReader;
import helper.AdParams;

/**
 * The unlock listener of the home drama feed: a locked episode is unlocked by a reward ad, the
 * next pageCount episodes at a time. The ad's reward is what unlocks them; an ad that fails to
 * load or is closed early leaves them locked.
 */
public final class ErrorConsumer implements IDJXDramaUnlockListener {
    public final HomeFragment fragment;

    public ErrorConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map extra) {
        // pageCount is read on every call, so a change to it in the fragment applies from the next
        // unlock on.
        callback.onConfirm(new DJXDramaUnlockInfo(drama.id, fragment.pageCount, DJXDramaUnlockMethod.METHOD_AD, false, "", false));
    }

    @Override
    public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map extra) {
    }

    @Override
    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
        LoadingDialog.showLoading(fragment.activity);
        String codeId = AdConfigReader.getAdId("GOMORE_SHORT_EXCITATION", "EVERY_EPISODE_PAGE_ID", AdParams.getAdIdConfig(fragment.context));
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD).build();
        TTAdSdk.getAdManager().createAdNative(fragment.activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The dialog is hidden in both load outcomes before anything else happens, so it
                // does not stay over a failed load or over the shown ad.
                LoadingDialog.hideLoading();
                callback.onRewardVerify(false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LoadingDialog.hideLoading();
                ad.setRewardAdInteractionListener(new RewardListener(callback));
                ad.showRewardVideoAd(fragment.activity);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /** Tells the feed, when the ad closes, whether its reward was earned. */
    private static final class RewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
        private final CustomAdCallback callback;
        /**
         * Starts false and is only ever ORed, so a true from either onRewardVerify or
         * onRewardArrived sticks; an ad closed before any reward leaves it false.
         */
        private boolean verified;

        RewardListener(CustomAdCallback callback) {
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
            // The result goes out only on close, not when a reward arrives. A skipped or failed
            // video reports nothing by itself; the close that follows carries whatever verified
            // holds by then.
            callback.onRewardVerify(verified);
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            verified |= rewardVerify;
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            verified |= isRewardValid;
        }

        @Override
        public void onSkippedVideo() {
        }
    }
}
