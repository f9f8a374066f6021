/*
 * Stand-in for RoundWidget's RoundImageView (io.github.xiaofeidev.round, not served by the
 * registry here): an ImageView. The library rounds the corners by a radius given in the layout;
 * the app's layouts give none here, so it draws as a plain ImageView.
 */
package io.github.xiaofeidev.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
