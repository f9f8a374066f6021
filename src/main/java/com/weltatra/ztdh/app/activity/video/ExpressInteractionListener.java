/*
 * Hides the banner ad row of whichever of three screens built it once the express ad fails to
 * render; clicks, shows and a successful render do nothing. The screen is kept as an Object and
 * its type is checked again when the render fails.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;

/**
 * Hears the banner ad of the drama-SDK player, the film player or the comic detail: a failed
 * render hides the banner row.
 */
public final class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * Only the three constructors set this, so it is always one of the three screen types.
     */
    public final Object activity;

    public ExpressInteractionListener(CSJShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    public ExpressInteractionListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    public ExpressInteractionListener(ComicDetailActivity activity) {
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
        // The final else relies on that: anything not of the first two types is cast to
        // VideoDetailActivity.
        if (activity instanceof CSJShortVideoDetailActivity) {
            ((CSJShortVideoDetailActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        } else if (activity instanceof ComicDetailActivity) {
            ((ComicDetailActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        } else {
            ((VideoDetailActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
