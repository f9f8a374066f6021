package com.weltatra.ztdh.app.activity.video;

/**
 * Plays the page the short-drama player's pager shows, once the pager has taken in a new list.
 * The kind marks the caller.
 */
public final class PlayCurrentRunnable implements Runnable {
    public final LocalShortVideoActivity activity;
    public final int kind;

    public PlayCurrentRunnable(LocalShortVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.playEpisode(activity.mViewBinding.viewPager2.getCurrentItem());
    }
}
