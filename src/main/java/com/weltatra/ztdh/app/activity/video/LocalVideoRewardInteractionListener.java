package com.weltatra.ztdh.app.activity.video;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.library.net.bean.ShortVideoCacheBean;

/**
 * Hears the reward ad watched to unlock a short-drama episode. Once the reward is granted, the
 * episodes from the locked one on (episodeAdInterval of them) are remembered as unlocked for this
 * drama, in the screen's settings under "movieId_shortVideo_typeId"; closing the ad then takes
 * the unlock popup away and plays the episode. Closing it without the reward leaves it locked.
 */
public final class LocalVideoRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final LocalVideoRewardAdListener loadListener;
    public boolean rewarded;

    public LocalVideoRewardInteractionListener(LocalVideoRewardAdListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        LocalShortVideoActivity activity = loadListener.activity;
        if (!rewarded) {
            return;
        }
        if (activity.shareHelper != null) {
            activity.shareHelper.dismiss();
        }
        activity.playEpisode(loadListener.type);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        if (rewardVerify) {
            unlock();
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        if (isRewardValid) {
            unlock();
        }
    }

    @Override
    public void onSkippedVideo() {
    }

    /** Remembers the unlocked range once; ranges hold 1-based episode numbers, both ends included. */
    private void unlock() {
        if (rewarded) {
            return;
        }
        rewarded = true;
        LocalShortVideoActivity activity = loadListener.activity;
        String key = LocalShortVideoActivity.movieId + "_shortVideo_" + LocalShortVideoActivity.typeId;
        String saved = LocalShortVideoActivity.lockPreferences(activity).getString(key, "");
        ShortVideoCacheBean cache = TextUtils.isEmpty(saved) ? new ShortVideoCacheBean() : new Gson().fromJson(saved, ShortVideoCacheBean.class);
        ShortVideoCacheBean.NumLockBean range = new ShortVideoCacheBean.NumLockBean();
        range.from = loadListener.type + 1;
        range.to = loadListener.type + Math.max(activity.episodeAdInterval, 1);
        cache.getLockList().add(range);
        LocalShortVideoActivity.lockPreferences(activity).edit().putString(key, new Gson().toJson(cache)).apply();
    }
}
