/*
 * A control component of the film player whose visibility follows the play state. While the player
 * is idle or preparing, it shows itself with its spinner. On any other play state it hides
 * completely. It also keeps the controller handed over by attach and a screen set from outside.
 */
package com.weltatra.ztdh.app.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import app.cash.listeners.ActionClickListener;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Covers the film player until it plays: a back button and, while the film loads, a spinner.
 */
public class YJPrepareView extends FrameLayout implements IControlComponent {
    /**
     * The spinner inside the inflated layout, switched on its own so the cover can stay visible
     * without it.
     */
    public final View loadingView;
    /**
     * Stays null until setCurrentActivity is called, because the constructor passes its screen
     * only to the superclass.
     */
    public VideoDetailActivity activity;
    /**
     * Null until the player attaches this component.
     */
    public ControlWrapper controller;

    public YJPrepareView(VideoDetailActivity activity) {
        super(activity);
        // Inflated with attachToRoot true, so the layout's views become children of this frame,
        // which the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_yj_prepare_view, this, true);
        loadingView = findViewById(R.id.yj_prepare_loading);
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 25));
    }

    /** The screen the player belongs to. */
    public void setCurrentActivity(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /** Shows the cover with its spinner while the film loads, or takes the spinner away. */
    public void showLoading(boolean loading) {
        if (loading) {
            setVisibility(VISIBLE);
            // Raised so the cover draws above components added to the controller after it.
            bringToFront();
            loadingView.setVisibility(VISIBLE);
        } else {
            // Only the spinner goes away here; the cover and its back button stay visible until
            // onPlayStateChanged hides the whole view.
            loadingView.setVisibility(GONE);
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        controller = controlWrapper;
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
        // For example, STATE_PREPARING shows the cover with its spinner, while STATE_PLAYING or an
        // error hides the whole view, back button included.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
                showLoading(true);
                break;
            default:
                setVisibility(GONE);
                break;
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
