package com.weltatra.ztdh.app.activity.video;

import android.content.Context;

/**
 * The side speed and picture panel, as the film player names it: see PlaybackOptionPanel.
 */
public final class RightPopupView extends PlaybackOptionPanel {

    public RightPopupView(VideoDetailActivity activity, Context context) {
        super(activity, context);
    }
}
