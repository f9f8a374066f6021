package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * The close ("dislike") choice on the banner ad of the drama-SDK player or the film player: the
 * ad is taken away and the banner row hidden.
 */
public final class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final Object activity;

    public DislikeListener(CSJShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    public DislikeListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (activity instanceof CSJShortVideoDetailActivity) {
            ((CSJShortVideoDetailActivity) activity).mViewBinding.fmContent.removeAllViews();
            ((CSJShortVideoDetailActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        } else {
            ((VideoDetailActivity) activity).mViewBinding.content.removeAllViews();
            ((VideoDetailActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {
    }
}
