/*
 * Reads colours for settings rows from the context's theme, with a fixed fallback when the theme
 * lacks the attribute; primary text instead picks one of two colour resources by the lightTheme
 * flag.
 */
package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.weltatra.ztdh.app.R;

/**
 * Colours of the current theme for settings rows.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static int getBackgroundColor(Context context) {
        return themeColor(context, android.R.attr.colorBackground, 0xFFFFFFFF);
    }

    public static int getPrimaryTextColor(Context context, boolean lightTheme) {
        return ContextCompat.getColor(context, lightTheme ? R.color.md_light_primary_text : R.color.md_dark_primary_text);
    }

    public static int getAccentColor(Context context) {
        return themeColor(context, androidx.appcompat.R.attr.colorAccent, ContextCompat.getColor(context, R.color.md_light_secondary));
    }

    /**
     * Reads index 0 of a one-attribute array; getColor returns the fallback when the attribute is
     * unset, and the finally block recycles the TypedArray even if getColor throws.
     */
    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
