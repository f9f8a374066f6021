/*
 * Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting, not served by any registry
 * here): dp to pixels with the display density of the system.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
