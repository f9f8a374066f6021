/*
 * Handles the dislike menu of the banner ad on the two short-drama player screens, choosing the
 * branch by the screen type given to the constructor.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * The close ("dislike") choice on a short-drama player's banner ad: the ad is taken away and the
 * banner row hidden.
 */
public final class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final Object activity;

    public BannerDislikeCallback(LocalShortVideoActivity activity) {
        this.activity = activity;
    }

    public BannerDislikeCallback(LocalVipShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Clearing fmContent removes the ad view before the row is hidden. The else branch is
        // LocalVipShortVideoActivity, the only other type a constructor accepts.
        if (activity instanceof LocalShortVideoActivity) {
            ((LocalShortVideoActivity) activity).mViewBinding.fmContent.removeAllViews();
            ((LocalShortVideoActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        } else {
            ((LocalVipShortVideoActivity) activity).mViewBinding.fmContent.removeAllViews();
            ((LocalVipShortVideoActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling the menu leaves the ad and its row as they are.
     */
    @Override
    public void onCancel() {
    }
}
