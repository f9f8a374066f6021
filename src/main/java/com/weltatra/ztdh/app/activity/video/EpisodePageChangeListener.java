package com.weltatra.ztdh.app.activity.video;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the paid-drama player: a selected episode is played (playEpisode asks the server
 * first when its URL is not known, and a locked one brings up the pay popup); the cache proxy's
 * work is paused while the pager moves.
 */
public final class EpisodePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LocalVipShortVideoActivity activity;
    /** True when the last scroll revealed a page before the current one. */
    public boolean scrollingForward;

    public EpisodePageChangeListener(LocalVipShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.pageManager.enableAll(scrollingForward);
        } else {
            activity.pageManager.disableAll(scrollingForward);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int current = activity.mViewBinding.viewPager2.getCurrentItem();
        if (position != current) {
            scrollingForward = position < current;
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.playEpisode(position);
    }
}
