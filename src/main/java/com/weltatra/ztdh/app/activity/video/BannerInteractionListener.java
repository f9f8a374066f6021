/*
 * Listens to render and interaction events of a short-drama player's banner ad and reacts only to
 * a failed render. Clicks, shows and successful renders change nothing.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Hears the banner ad of a short-drama player: a failed render hides the banner row.
 */
public final class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final Object activity;

    public BannerInteractionListener(LocalShortVideoActivity activity) {
        this.activity = activity;
    }

    public BannerInteractionListener(LocalVipShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The else branch is LocalVipShortVideoActivity, the only other type a constructor
        // accepts. The ad view itself is not removed here, only its row is hidden.
        if (activity instanceof LocalShortVideoActivity) {
            ((LocalShortVideoActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        } else {
            ((LocalVipShortVideoActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
