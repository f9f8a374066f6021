/*
 * Receives the Mine tab's express banner load and the user's dislike choice. The loaded ad is
 * stored in fragment.bannerAd so the next load can destroy it. A load error and a dislike
 * selection both go through hide().
 */
package handler;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.fragment.MineFragment;

import java.util.List;

/**
 * The banner ad of the Mine tab: a loaded banner fills the banner row; a failed load, or the
 * user's "not interested", empties and hides it.
 */
public final class BannerAdListener implements TTAdNative.NativeExpressAdListener, TTAdDislike.DislikeInteractionCallback {
    public final MineFragment fragment;

    public BannerAdListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        hide();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list, or a fragment without a binding, leaves the banner row as it was.
        if (ads == null || ads.isEmpty() || fragment.binding == null) {
            return;
        }
        if (fragment.bannerAd != null) {
            fragment.bannerAd.destroy();
        }
        TTNativeExpressAd ad = ads.get(0);
        fragment.bannerAd = ad;
        // With this listener as the dislike callback, a "not interested" choice comes back through
        // onSelected and hides the row.
        ad.setDislikeCallback(fragment.getActivity(), this);
        View view = ad.getExpressAdView();
        // A view that still has a parent would make addView throw, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.binding.content.removeAllViews();
        fragment.binding.content.addView(view);
        fragment.binding.rlBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        hide();
    }

    @Override
    public void onCancel() {
    }

    private void hide() {
        // When the fragment has no binding, the null check skips hiding.
        if (fragment.binding != null) {
            fragment.binding.content.removeAllViews();
            fragment.binding.rlBanner.setVisibility(View.GONE);
        }
    }
}
