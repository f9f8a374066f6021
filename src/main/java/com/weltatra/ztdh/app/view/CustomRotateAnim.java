/*
 * An Animation whose rotation angle is a sine of its progress, turned about the view's centre.
 */
package com.weltatra.ztdh.app.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A wobble about the view's centre: one cycle turns it 20 degrees each way and back.
 */
public final class CustomRotateAnim extends Animation {
    private float pivotX;
    private float pivotY;

    public static Animation getCustomRotateAnim() {
        return new CustomRotateAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot comes from the view's own size, set in initialize before any transformation is
        // applied.
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At progress 0.25, sin(π/2)·20 = 20°; at 0.75 the angle is −20°; at 0 and 1 it is 0°, so
        // repeated cycles join smoothly.
        float degrees = (float) (Math.sin(interpolatedTime * 2 * Math.PI) * 20);
        t.getMatrix().setRotate(degrees, pivotX, pivotY);
    }
}
