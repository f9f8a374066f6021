/*
 * Interpolator computing 1 + (t − 1)^5, an ease-out curve that moves fast at first and settles at
 * 1.
 */
package com.weltatra.ztdh.app.read;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public final int mode;

    public EaseOutQuintInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float input) {
        // Mode selects which scrolling view the interpolator belongs to; both use the same curve.
        switch (this.mode) {
            case 0:
                int multiAutoCompleteToken = ScrollMultiAutoCompleteTextView.initToken;
                input -= 1.0f;
                // Example: t = 0 gives 0, t = 0.5 gives 1 − 0.03125 = 0.96875, and t = 1 gives 1.
                return 1.0f + (input * input * input * input * input);
            default:
                int textViewToken = ScrollTextView.initToken;
                input -= 1.0f;
                return 1.0f + (input * input * input * input * input);
        }
    }
}
