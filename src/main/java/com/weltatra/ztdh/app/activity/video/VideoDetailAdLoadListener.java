/*
 * Receives reward ad load results for VideoDetailActivity. Each callback first reports to the
 * activity through its static hook, then hides the loading dialog. A loaded or cached ad is stored
 * in the activity's rewardVideoAd. On load, the stored ad is also given the activity's
 * rewardAdCallback and shown at once.
 */
package com.weltatra.ztdh.app.activity.video;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import apm.util.LoadingDialog;

public final class VideoDetailAdLoadListener implements TTAdNative.RewardVideoAdListener {
    public final VideoDetailActivity activity;

    public VideoDetailAdLoadListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onError(int i, String str) {
        VideoDetailActivity.onRewardAdError(this.activity);
        LoadingDialog.hideLoading();
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
        VideoDetailActivity videoDetailActivity = this.activity;
        VideoDetailActivity.onRewardAdLoaded(videoDetailActivity);
        videoDetailActivity.rewardVideoAd = tTRewardVideoAd;
        LoadingDialog.hideLoading();
        // The ad is read back from the activity field rather than from the parameter. The null
        // check therefore covers a null ad from the SDK, and the show call uses whatever the field
        // holds.
        TTRewardVideoAd tTRewardVideoAd2 = videoDetailActivity.rewardVideoAd;
        if (tTRewardVideoAd2 != null) {
            tTRewardVideoAd2.setRewardAdInteractionListener(videoDetailActivity.rewardAdCallback);
            videoDetailActivity.rewardVideoAd.showRewardVideoAd(videoDetailActivity);
        }
    }

    @Override
    public final void onRewardVideoCached() {
        VideoDetailActivity.onRewardAdCached(this.activity);
        LoadingDialog.hideLoading();
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
        VideoDetailActivity videoDetailActivity = this.activity;
        VideoDetailActivity.onRewardAdCachedWithAd(videoDetailActivity);
        LoadingDialog.hideLoading();
        // The cached callback stores the ad without attaching a listener or showing it.
        videoDetailActivity.rewardVideoAd = tTRewardVideoAd;
    }
}
