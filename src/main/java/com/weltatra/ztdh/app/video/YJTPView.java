/*
 * A control component that stays hidden until setInTP(true) and then keeps itself above the
 * player. While casting, each play-state change raises it again. The ControlWrapper passed to
 * attach is not kept.
 */
package com.weltatra.ztdh.app.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import app.cash.listeners.ActionClickListener;
import app.video.click.YJTPClickListener;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Covers the film player while the film plays on a TV: leave casting (the player goes on) or pick
 * another TV.
 */
public class YJTPView extends FrameLayout implements IControlComponent {
    /**
     * Mirrors the last value given to setInTP, and onPlayStateChanged reads it to decide whether
     * to raise the view.
     */
    public boolean inTP;

    public YJTPView(VideoDetailActivity activity) {
        super(activity);
        // Starts hidden so that adding the component does not cover the player before casting
        // begins.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_yj_tp_view, this, true);
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 26));
        findViewById(R.id.yj_tp_exit).setOnClickListener(new YJTPClickListener(this, 0));
        findViewById(R.id.yj_tp_change).setOnClickListener(new YJTPClickListener(this, 1));
        // Clickable, so taps on the visible cover are consumed and do not reach the player views
        // beneath it.
        setClickable(true);
    }

    /** Shows the cover while casting, or takes it away. */
    public void setInTP(boolean inTP) {
        this.inTP = inTP;
        if (inTP) {
            setVisibility(VISIBLE);
            // Raised so it draws above components added to the controller after it.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Raised again after each play-state change so the cover stays on top while casting;
        // outside casting it stays where it is.
        if (inTP) {
            bringToFront();
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
