/*
 * Stand-in for IndicatorSeekBar's OnSeekChangeListener (com.warkiz.widget, not served by any
 * registry here).
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The progress changed, by the user or by the code. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
