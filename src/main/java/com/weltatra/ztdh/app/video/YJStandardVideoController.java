package com.weltatra.ztdh.app.video;

import android.view.View;

import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The film player's controller: the standard one (gestures, lock, loading) carrying the screen's
 * own components.
 */
public class YJStandardVideoController extends StandardVideoController {
    /** A hint the screen may show over the player; it goes away after a while. */
    public View hintView;

    public YJStandardVideoController(VideoDetailActivity activity) {
        super(activity);
    }
}
