/*
 * Tracks one reward ad session on VideoDetailActivity, reporting each SDK event to the activity
 * through a matching static hook. When onRewardArrived reports a valid reward, it sets the
 * rewarded flag, shows a toast, grants the reward and saves the time in MMKV. onAdClose uses that
 * flag to remove the watch-ad overlay and resume playback. The reward must therefore arrive before
 * the close for the overlay to be removed.
 */
package com.weltatra.ztdh.app.activity.video;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.weltatra.ztdh.app.video.YJStandardVideoController;
import com.tencent.mmkv.MMKV;

import com.weltatra.ztdh.app.video.YJWatchAdView;
import toast.ToastUtils;

public final class VideoRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final VideoDetailActivity activity;
    /**
     * Set only in onRewardArrived when the SDK reports the reward as valid, and read in onAdClose.
     */
    public boolean rewarded = false;

    public VideoRewardInteractionListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onAdClose() {
        VideoDetailActivity videoDetailActivity = this.activity;
        VideoDetailActivity.onRewardAdClose(videoDetailActivity);
        // Closing without a valid reward leaves the watch-ad overlay attached to the controller.
        if (this.rewarded) {
            // The overlay is reset, detached from the controller and its activity reference
            // cleared before the play position is restored, so playback resumes with no overlay in
            // the controller.
            videoDetailActivity.watchAdView.configureAd(false, 0, null);
            YJStandardVideoController yJStandardVideoController = videoDetailActivity.videoController;
            YJWatchAdView watchAdView = videoDetailActivity.watchAdView;
            yJStandardVideoController.removeControlComponent(watchAdView);
            videoDetailActivity.watchAdView = null;
            videoDetailActivity.restorePlayPosition();
        }
    }

    @Override
    public final void onAdShow() {
        VideoDetailActivity.onRewardAdShow(this.activity);
    }

    @Override
    public final void onAdVideoBarClick() {
        VideoDetailActivity.onRewardAdBarClick(this.activity);
    }

    @Override
    public final void onRewardArrived(boolean z, int i, Bundle bundle) {
        VideoDetailActivity videoDetailActivity = this.activity;
        VideoDetailActivity.onRewardAdArrived(videoDetailActivity);
        if (z) {
            this.rewarded = true;
            ToastUtils.showToast(VideoDetailActivity.getToastContext(videoDetailActivity), "奖励已领取");
            VideoDetailActivity.onRewardGranted(videoDetailActivity);
            // The grant time is saved in the default MMKV instance under "movie_ad_time" as epoch
            // milliseconds.
            MMKV.defaultMMKV().putLong("movie_ad_time", System.currentTimeMillis());
        }
    }

    @Override
    public final void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
        VideoDetailActivity.onRewardAdVerify(this.activity);
    }

    @Override
    public final void onSkippedVideo() {
        VideoDetailActivity.onRewardAdSkipped(this.activity);
    }

    @Override
    public final void onVideoComplete() {
        VideoDetailActivity.onRewardAdVideoComplete(this.activity);
    }

    @Override
    public final void onVideoError() {
        VideoDetailActivity.onRewardAdVideoError(this.activity);
    }
}
