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
        // As a swipe onto the page does: a locked episode asks to be unlocked instead of playing
        // (unless its selection has shown that popup already).
        if (activity.shareHelper == null || !activity.shareHelper.isShow()) {
            new ShortVideoPageChangeListener(activity).onPageSelected(activity.mViewBinding.viewPager2.getCurrentItem());
        }
    }
}
