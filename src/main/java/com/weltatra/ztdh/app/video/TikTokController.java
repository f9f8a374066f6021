package com.weltatra.ztdh.app.video;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The controller of the short-video players: it has no views of its own and carries the
 * overlay (TikTokView) of the page that plays, which handles its own taps.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /** The short videos play on any network without asking. */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
