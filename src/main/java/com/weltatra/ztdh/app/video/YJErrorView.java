/*
 * Error overlay for the player. It starts hidden, comes to the front and shows itself when the
 * play state is -1, and hides again when the state is 0. Its two buttons go to ViewClickListener
 * and ActionClickListener. Its touch dispatch blocks the parent from intercepting a gesture until
 * the finger moves past the touch slop.
 */
package com.weltatra.ztdh.app.video;

import app.events.ViewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.cash.listeners.ActionClickListener;

import com.weltatra.ztdh.app.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;

import xyz.doikki.videoplayer.controller.IControlComponent;

public class YJErrorView extends LinearLayout implements IControlComponent {
    public ControlWrapper playerControl;
    /**
     * Where the last ACTION_DOWN landed. ACTION_MOVE measures distance from here.
     */
    public float lastTouchX, lastTouchY;

    public YJErrorView(Context context) {
        // Delegates so the one-argument path runs the same setup.
        this(context, null);
    }

    public YJErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Hidden until an error play state arrives.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_error_view, this, true);
        findViewById(xyz.doikki.videocontroller.R.id.status_btn).setOnClickListener(new ViewClickListener(this, 11));
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 24));
        // Clickable, so the overlay consumes taps instead of passing them to views beneath.
        setClickable(true);
    }

    public YJErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_error_view, this, true);
        findViewById(xyz.doikki.videocontroller.R.id.status_btn).setOnClickListener(new ViewClickListener(this, 11));
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 24));
        setClickable(true);
    }


    @Override
    public void attach(ControlWrapper playerControl) {
        this.playerControl = playerControl;
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void onPlayerStateChanged(int playerState) {
    }


    @Override
    public void onPlayStateChanged(int playState) {
        // Any other state leaves visibility as it is, so the error stays up until state 0 arrives.
        if (playState == -1) {
            // Moves it above its sibling views, so it draws on top and is hit-tested first.
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == 0) {
            setVisibility(GONE);
        }
    }


    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                // Parent interception is blocked from the first touch, so a tap on the buttons is
                // not taken by the parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                // 禁止父布局拦截触摸事件

                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float deltaX = Math.abs(currentX - lastTouchX);
                float deltaY = Math.abs(currentY - lastTouchY);
                // Once either axis exceeds the slop, the parent may intercept again, so a swipe
                // that starts here can still reach it. The check repeats on every move.
                if (deltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop() || deltaY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // 移动超过阈值后允许父布局拦截触摸事件
                }

                break;
        }
        // Events always continue through normal dispatch; this method only toggles the parent's
        // intercept flag.
        return super.dispatchTouchEvent(ev);
    }

}
