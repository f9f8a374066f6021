/*
 * Receives load results for the index full-screen ad. Only the cached callback that carries an ad
 * does work: it stores the ad in the fragment's indexAd, attaches indexAdCallback as the
 * interaction listener and shows the ad over the fragment's activity at once. Errors and the other
 * load callbacks only read fields into locals.
 */
package app.recommend;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

public final class RecommendVideoAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final RecommendFragment fragment;

    public RecommendVideoAdListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public final void onError(int code, String message) {
        // A load error is ignored, so no retry or fallback starts from here.
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public final void onFullScreenVideoCached() {
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public final void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
        int defaultIndex = RecommendFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        RecommendFragment recommendFragment = this.fragment;
        // The interaction listener is attached before showFullScreenVideoAd, so callbacks fired
        // while the ad shows reach indexAdCallback.
        recommendFragment.indexAd = tTFullScreenVideoAd;
        tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(recommendFragment.indexAdCallback);
        this.fragment.indexAd.showFullScreenVideoAd(this.fragment.getActivity());
    }
}
