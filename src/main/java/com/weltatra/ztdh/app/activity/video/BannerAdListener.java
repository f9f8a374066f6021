/*
 * Routes the ad SDK's banner load results to whichever of four screens created the listener. Each
 * constructor accepts one screen type and stores it as an Object, and both callbacks pick their
 * branch by instanceof. A loaded ad is stored on the screen and handed to that screen's own bind
 * method, while errors and empty results hide the screen's banner row.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;

import java.util.List;

/**
 * Receives the banner ad of a screen (the short-drama players, the film player, the comic detail):
 * the first ad loaded is kept and shown in the screen's banner row; with none, the row is hidden.
 */
public final class BannerAdListener implements TTAdNative.NativeExpressAdListener {
    public final Object activity;

    public BannerAdListener(LocalShortVideoActivity activity) {
        this.activity = activity;
    }

    public BannerAdListener(LocalVipShortVideoActivity activity) {
        this.activity = activity;
    }

    public BannerAdListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    public BannerAdListener(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The final else covers VideoDetailActivity, the only type left that a constructor
        // accepts.
        if (activity instanceof LocalShortVideoActivity) {
            ((LocalShortVideoActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        } else if (activity instanceof LocalVipShortVideoActivity) {
            ((LocalVipShortVideoActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        } else if (activity instanceof ComicDetailActivity) {
            ((ComicDetailActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        } else {
            ((VideoDetailActivity) activity).mViewBinding.rlBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            // A null or empty list takes the same path as a load error, so the banner row is
            // hidden.
            onError(0, "no ad");
            return;
        }
        if (activity instanceof LocalShortVideoActivity) {
            ((LocalShortVideoActivity) activity).adExpressAd = ads.get(0);
            LocalShortVideoActivity.bindBannerAd((LocalShortVideoActivity) activity);
        } else if (activity instanceof LocalVipShortVideoActivity) {
            ((LocalVipShortVideoActivity) activity).bannerAd = ads.get(0);
            LocalVipShortVideoActivity.attachBannerAd((LocalVipShortVideoActivity) activity);
        } else if (activity instanceof ComicDetailActivity) {
            ((ComicDetailActivity) activity).expressAd = ads.get(0);
            ComicDetailActivity.bindExpressAd((ComicDetailActivity) activity);
        } else {
            ((VideoDetailActivity) activity).mViewBinding.rlBanner.setVisibility(View.VISIBLE);
            ((VideoDetailActivity) activity).setExpressAd(ads.get(0));
            VideoDetailActivity.setupExpressAd((VideoDetailActivity) activity);
        }
    }
}
