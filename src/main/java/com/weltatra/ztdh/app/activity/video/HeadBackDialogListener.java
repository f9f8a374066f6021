package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Receives the drama-SDK player's banner ad: the first ad loaded is kept and shown; with none,
 * the banner row is hidden.
 */
public final class HeadBackDialogListener implements TTAdNative.NativeExpressAdListener {
    public final CSJShortVideoDetailActivity activity;

    public HeadBackDialogListener(CSJShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            activity.mViewBinding.rlBanner.setVisibility(View.GONE);
            return;
        }
        activity.expressAd = ads.get(0);
        CSJShortVideoDetailActivity.showExpressAd(activity);
    }
}
