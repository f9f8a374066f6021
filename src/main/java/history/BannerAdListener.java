package history;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;

import java.util.List;

/**
 * The ad SDK's answer to the history page's banner request: the first ad is shown in the banner's
 * container; with none, the banner leaves the list and the next refresh asks again.
 */
public final class BannerAdListener implements TTAdNative.NativeExpressAdListener {
    public final HistoryHomement fragment;

    public BannerAdListener(HistoryHomement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        fragment.adapter.removeFooterView(fragment.bannerView);
        fragment.bannerView = null;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty() || fragment.getActivity() == null) {
            onError(0, null);
            return;
        }
        fragment.adView = ads.get(0);
        fragment.adView.setDislikeCallback(fragment.getActivity(), new BannerCloseListener(fragment, 0));
        View adView = fragment.adView.getExpressAdView();
        if (adView != null) {
            fragment.bannerContainer.removeAllViews();
            fragment.bannerContainer.addView(adView);
        }
    }
}
