/*
 * A player overlay that shows a text tip and a button prompting the user to watch an ad, or stays
 * hidden. configureAd records the choice in showAd, sets the tip and the button's listener, and
 * shows the view. Every later play-state change applies showAd again, bringing the view back to
 * the front so other components do not cover it. A back button gets an ActionClickListener with
 * index 27. It ignores all other player callbacks.
 */
package com.weltatra.ztdh.app.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cash.listeners.ActionClickListener;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.VideoDetailClickListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;

import xyz.doikki.videoplayer.controller.IControlComponent;

public class YJWatchAdView extends FrameLayout implements IControlComponent {
    public final TextView tipView;
    public final View watchAdView;
    /**
     * Kept so that play-state changes can re-apply the last configureAd choice.
     */
    public boolean showAd = false;

    public YJWatchAdView(@NonNull Context context) {
        this(context, null);
    }

    public YJWatchAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YJWatchAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.video_watch_ad_view, this, true);
        tipView = findViewById(R.id.tip);
        watchAdView = findViewById(R.id.watch_ad);
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 27));
        setVisibility(GONE);
    }

    /**
     * The tip says a video can be played after watching an ad, once per N hours, where N comes
     * from integer division, so 90 minutes shows 1 and 30 minutes shows 0. When watch is false,
     * the view is hidden but any listener already set on watchAdView stays attached.
     */
    public final void configureAd(boolean watch, int freeIntervalMinutes, VideoDetailClickListener listener) {
        showAd = watch;
        if (watch) {
            String tip = "观看广告后可播放视频(" + (freeIntervalMinutes / 60) + "小时一次)";
            tipView.setText(tip);
            watchAdView.setOnClickListener(listener);
            setVisibility(VISIBLE);
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void attach(ControlWrapper controlWrapper) {

    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {

    }
    @Override
    public final void onLockStateChanged(boolean locked) {

    }

    @Override
    public final void onPlayStateChanged(int playState) {
        if (showAd) {
            setVisibility(VISIBLE);
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public final void setProgress(int duration, int currentPosition) {

    }

    @Override
    public final void onPlayerStateChanged(int screenMode) {

    }

}
