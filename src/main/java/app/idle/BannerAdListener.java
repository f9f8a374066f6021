package app.idle;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

import java.util.List;

/**
 * The ad SDK's answer to the search screen's banner request: the first ad is shown in the banner
 * row; with none the row stays hidden.
 */
public final class BannerAdListener implements TTAdNative.NativeExpressAdListener {
    public final SearchActivity activity;

    public BannerAdListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty() || activity.isFinishing()) {
            onError(0, null);
            return;
        }
        activity.expressAd = ads.get(0);
        activity.mViewBinding.rlBanner.setVisibility(View.VISIBLE);
        SearchActivity.attachExpressAd(activity);
    }
}
