/*
 * Visibility follows four inputs: the controller showing or hiding its controls, entering or
 * leaving full screen, locking, and play states that end playback. Every rule also requires full
 * screen, so the bar never appears in the small player. The callbacks read controller, so attach
 * must run before any of them.
 */
package com.weltatra.ztdh.app.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import app.events.ViewClickListener;
import app.video.click.YJTitleClickHandler;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The film player's top bar in full screen: back, the film and episode, casting and the speed
 * panel. It shows and hides with the other controls, only in full screen.
 */
public class YJTitleView extends FrameLayout implements IControlComponent {
    public final TextView titleView;
    /**
     * Set in attach; onVisibilityChanged, onPlayerStateChanged and onLockStateChanged dereference
     * it.
     */
    public ControlWrapper controller;

    public YJTitleView(VideoDetailActivity activity) {
        super(activity);
        // Hidden at first; only the full-screen callbacks below show it.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_yj_title_view, this, true);
        titleView = findViewById(R.id.yj_title);
        findViewById(R.id.back).setOnClickListener(new ViewClickListener(this, 12));
        findViewById(R.id.yj_cast).setOnClickListener(new YJTitleClickHandler(this, 0));
        findViewById(R.id.yj_speed).setOnClickListener(new YJTitleClickHandler(this, 1));
    }

    public void setTitle(String title) {
        titleView.setText(title);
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
        // Outside full screen the controls' show and hide are ignored, leaving the bar as the
        // other callbacks set it, and no animation runs.
        if (!controller.isFullScreen()) {
            return;
        }
        setVisibility(isVisible ? VISIBLE : GONE);
        // A null animation means the bar switches visibility at once.
        if (anim != null) {
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only idle, error and completed hide the bar; other play states leave its visibility
        // unchanged.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // On entering full screen the bar appears only if the controls are currently showing,
            // so it matches them; leaving full screen hides it.
            setVisibility(controller.isShowing() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar. Unlocking in full screen shows it whether or not the other
        // controls are showing, and outside full screen it stays hidden.
        setVisibility(!isLocked && controller.isFullScreen() ? VISIBLE : GONE);
    }
}
