package history;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;

import app.ui.BaseClickListener;

/**
 * Closes the banner of the history page: kind 0 the ad SDK's banner (its close button or a
 * dislike), 1 the picture banner. The banner leaves the list and, since the page keeps its banner
 * root, a refresh does not bring it back.
 */
public final class BannerCloseListener extends BaseClickListener implements TTAdDislike.DislikeInteractionCallback {
    public final HistoryHomement fragment;
    public final int kind;

    public BannerCloseListener(HistoryHomement fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 && fragment.adView != null) {
            fragment.adView.destroy();
            fragment.adView = null;
        }
        fragment.bannerContainer.removeAllViews();
        fragment.adapter.removeFooterView(fragment.bannerView);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        onClick(fragment.closeView);
    }

    @Override
    public void onCancel() {
    }
}
