/*
 * Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget, not served by any registry here):
 * what OnSeekChangeListener.onSeeking is told.
 */
package com.warkiz.widget;

public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
