package listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;

import app.ui.BaseClickListener;

/**
 * Closes the banner of the collect page: kind 0 the ad SDK's banner (its close button or a
 * dislike), 1 the picture banner. The banner leaves the list and, since the page keeps its banner
 * root, a refresh does not bring it back.
 */
public final class CloseAdListener extends BaseClickListener implements TTAdDislike.DislikeInteractionCallback {
    public final CollectHomement fragment;
    public final int kind;

    public CloseAdListener(CollectHomement fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 && fragment.expressAd != null) {
            fragment.expressAd.destroy();
            fragment.expressAd = null;
        }
        fragment.adContainer.removeAllViews();
        fragment.adapter.removeFooterView(fragment.bannerRoot);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        onClick(fragment.closeAdView);
    }

    @Override
    public void onCancel() {
    }
}
