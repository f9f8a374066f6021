package com.weltatra.ztdh.app.activity.video;

/**
 * Pauses image loads while the type list flings (see app.recommend.ScrollListener).
 */
public final class ScrollListener extends app.recommend.ScrollListener {

    public ScrollListener(VideoTypeListActivity owner) {
    }
}
