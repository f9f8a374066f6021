/*
 * Drives the short-video pager. Scroll state turns the fragment's proxy server off and on, scroll
 * callbacks record the swipe direction, and page selection either plays the selected video or
 * loads a flow ad into the selected ad page. Near the end of the list it asks for more items, and
 * it jumps back to item 0 when the last item is reached during a pending load.
 */
package app.handler;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;

import ad.AdListener;
import ad.AdManager;
import config.AdConfigReader;
import helper.AdParams;
import app.video.click.ViewHolderTag;
import loader.AdLoadCallback;
import util.ViewUtils;

public final class VideoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LocalShortVideoFragment fragment;

    public VideoPageChangeListener(LocalShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Recorded in onPageScrolled and passed to the proxy server on each scroll-state change; true
     * when the scrolled position lies before the current item.
     */
    public boolean scrollingForward;

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Idle calls enableAll; dragging and settling both call disableAll, each with the recorded
        // direction.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.proxyServer.enableAll(scrollingForward);
        } else {
            fragment.proxyServer.disableAll(scrollingForward);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Callbacks at the current item keep the last recorded direction.
        if (position == fragment.binding.viewPager2.getCurrentItem()) {
            return;
        }
        scrollingForward = position < fragment.binding.viewPager2.getCurrentItem();
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        if (fragment.videoModels.get(position).isAd()) {
            // If the ad is the last item while a page load is pending, the pager returns to item 0
            // instead of loading it.
            if (fragment.loading && fragment.videoModels.size() - 1 == position) {
                fragment.binding.viewPager2.setCurrentItem(0);
                return;
            }
            final int childCount = fragment.binding.viewPager2.getChildCount();
            // Only the child whose tag holds the selected position gets the ad; if none matches,
            // nothing loads.
            for (int i = 0; i < childCount; i++) {
                final View view = fragment.binding.viewPager2.getChildAt(i);
                final ViewHolderTag tag = (ViewHolderTag) view.getTag();
                if (tag.position == position) {
                    fragment.player.release();
                    if (fragment.player != null) {
                        final ViewParent parent = fragment.player.getParent();
                        if (parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeView(fragment.player);
                        }
                    }
                    fragment.binding.viewPager2.setNeedShowAd(true);
                    tag.loadingView.setVisibility(View.VISIBLE);
                    tag.loadingView.b();
                    tag.adContainer.setVisibility(View.INVISIBLE);
                    final String string = AdConfigReader.getAdId("INDEX_FLOW_AD", "FLOW_AD_ID", AdParams.getAdIdConfig(fragment.context));
                    final AdListener adLoader = AdManager.instance;
                    // The ad is sized to the pager's width and to its height minus 146 dp in
                    // pixels.
                    adLoader.load(0, fragment.getActivity(), string,
                            fragment.binding.viewPager2.getWidth(), fragment.binding.viewPager2.getHeight() - ViewUtils.dp2px(fragment.getContext(), 146f),
                            tag.adView, new AdLoadCallback(this, tag, 27));
                    return;
                }
            }
        } else {
            if (TextUtils.isEmpty(fragment.videoModels.get(position).getUrl())) {
                return;
            }
            fragment.playVideoAt(position);
            // The next page loads from the second-to-last item: with 10 items, position 8 gives 8
            // < 9 and calls loadPage unless one is running.
            if (fragment.videoModels.size() - 2 < position + 1 && !fragment.loading) {
                fragment.loadPage();
            }
            if (fragment.loading && fragment.videoModels.size() - 1 == position) {
                fragment.binding.viewPager2.setCurrentItem(0);
            }
        }
    }
}
