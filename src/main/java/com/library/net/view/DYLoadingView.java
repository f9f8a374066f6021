/*
 * Draws a red and a cyan dot that slide past each other across the view's width. One looping
 * animator feeds a 0 to 1 fraction to onDraw, and that animator exists only between b() and
 * detachment from the window.
 */
package com.library.net.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator of the short-video pages: two dots that keep swapping places.
 */
public class DYLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator animator;

    private float fraction;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the animation, once.
     */
    public void b() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(350L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each 350 ms pass run back the other way, so the dots swing to and fro
        // instead of jumping back.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets b() start a new animator if the view is attached again.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        float left = radius;
        float right = getWidth() - radius;
        // Example: width 60 and height 20 give radius 10, left 10 and right 50. A fraction of 0.5
        // puts x at 30, where the mirrored cyan dot meets it.
        float x = left + (right - left) * fraction;
        float y = getHeight() / 2f;
        paint.setColor(0xFFFF3A5A);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(0xFF35E6F0);
        canvas.drawCircle(right + left - x, y, radius, paint);
    }
}
