package com.weltatra.ztdh.app.activity.video;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;

import popup.PopupConfig;

/**
 * The popup over a locked short-drama episode: watching a reward ad unlocks the episode at
 * position data (ShortVideoClickListener 1), leaving closes the player (ShortVideoClickListener 0).
 */
public final class ShortVideoHolder extends CenterPopupView {
    public final LocalShortVideoActivity activity;
    /** The pager position of the locked episode. */
    public final int data;
    /** The settings the popup was shown with. */
    public PopupConfig popupConfig;

    public ShortVideoHolder(LocalShortVideoActivity activity, Context context, int data) {
        super(context);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_short_video_lock;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tv_leave).setOnClickListener(new ShortVideoClickListener(this, 0));
        findViewById(R.id.tv_watch_ad).setOnClickListener(new ShortVideoClickListener(this, 1));
    }
}
