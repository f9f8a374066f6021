package app.idle;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltatra.ztdh.app.activity.search.SearchActivity;

/**
 * What the search screen's banner ad tells: a banner that cannot be drawn hides the banner row;
 * shows and clicks are the SDK's own business.
 */
public final class DramaDetailCompanion implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final SearchActivity activity;

    public DramaDetailCompanion(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        activity.mViewBinding.content.removeAllViews();
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
