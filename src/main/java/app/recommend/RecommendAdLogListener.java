/*
 * Listens to a full-screen ad, and none of its callbacks has any effect. onAdClose is empty, and
 * every other callback only copies a static and the fragment's tag into unused locals. Attaching
 * it to an ad leaves all fragment state, ad loading and countdowns unchanged.
 */
package app.recommend;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

public final class RecommendAdLogListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final RecommendFragment fragment;

    public RecommendAdLogListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    /**
     * Unlike RecommendAdInteractionListener, closing the ad here neither reloads an ad nor
     * restarts a countdown.
     */
    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdClose() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdShow() {
        // Reads a static and the tag into locals; nothing is stored or logged.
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
