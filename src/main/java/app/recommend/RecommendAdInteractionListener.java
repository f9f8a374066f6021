/*
 * Listens to a full-screen video ad, and only its close callback does any work. On close it reads
 * the APP_INSERT / INDEX value from the ad config into the fragment's insertIndex. It then loads
 * the next ad and, for a positive value, starts a countdown. The other callbacks only read fields
 * into locals and change nothing.
 */
package app.recommend;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import config.AdConfigReader;
import helper.AdParams;

import org.slf4j.Logger;

public final class RecommendAdInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final RecommendFragment fragment;

    public RecommendAdInteractionListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdClose() {
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        RecommendFragment recommendFragment = this.fragment;
        String tag = recommendFragment.tag;
        if (TextUtils.isEmpty(AdParams.getToken(recommendFragment.context))) {
            Logger logger = AppGlobals.logger;
            // The config value must parse as a decimal int; otherwise NumberFormatException is
            // thrown out of this callback and insertIndex is left unchanged.
            recommendFragment.insertIndex = Integer.parseInt(AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "INDEX", AdParams.getConfig(recommendFragment.context)));
        } else {
            Logger logger = AppGlobals.logger;
            recommendFragment.insertIndex = Integer.parseInt(AdConfigReader.getValue(AppHolder.instance.userInfo, "APP_INSERT", "INDEX", AdParams.getConfig(recommendFragment.context)));
        }
        int insertIndex = recommendFragment.insertIndex;
        // Example: insertIndex 2 loads an ad, sets adCountdown to 120 (2 × 60) and starts the
        // countdown; 0 only loads an ad; a negative value does nothing.
        if (insertIndex > 0) {
            recommendFragment.loadAd();
            recommendFragment.adCountdown = recommendFragment.insertIndex * 60;
            recommendFragment.startCountdown();
        } else if (insertIndex == 0) {
            recommendFragment.loadAd();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdShow() {
        // Reads a static and the tag into unused locals, with no effect on the fragment.
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdVideoBarClick() {
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onSkippedVideo() {
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onVideoComplete() {
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }
}
