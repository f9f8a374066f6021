package listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;

import java.util.List;

/**
 * The ad SDK's answer to the collect page's banner request: the first ad is shown in the banner's
 * container; with none, the banner leaves the list and the next refresh asks again.
 */
public final class CollectBannerListener implements TTAdNative.NativeExpressAdListener {
    public final CollectHomement fragment;

    public CollectBannerListener(CollectHomement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        fragment.adapter.removeFooterView(fragment.bannerRoot);
        fragment.bannerRoot = null;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty() || fragment.getActivity() == null) {
            onError(0, null);
            return;
        }
        fragment.expressAd = ads.get(0);
        fragment.expressAd.setDislikeCallback(fragment.getActivity(), new CloseAdListener(fragment, 0));
        View adView = fragment.expressAd.getExpressAdView();
        if (adView != null) {
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(adView);
        }
    }
}
