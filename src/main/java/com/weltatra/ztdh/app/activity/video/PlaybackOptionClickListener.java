/*
 * Applies one playback option from PlaybackOptionPanel to VideoDetailActivity's player, chosen by
 * mode. A speed mode highlights the pressed speed button with shape_impr_6dp, resets the other
 * five to shape_default_6dp, sets the player speed and records a speed index in the activity's
 * defaultMode. The two scale modes do the same for the fit and crop pair and record the choice in
 * defaultRate. Each case fetches the binding through its own VideoDetailActivity accessor before
 * it touches the player.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.databinding.AcVideodetailBinding;

import app.ui.BaseClickListener;

public final class PlaybackOptionClickListener extends BaseClickListener {
    /**
     * Maps mode to effect: 0 is speed 2.0, 1 is fit, 2 is crop, 3 is 0.75, 4 is 1.0, 5 is 1.25, 6
     * is 1.5, and any other value is 1.75.
     */
    public final int mode;
    public final PlaybackOptionPanel panel;

    public PlaybackOptionClickListener(PlaybackOptionPanel playbackOptionPanel, int i) {
        mode = i;
        panel = playbackOptionPanel;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        PlaybackOptionPanel panel = this.panel;
        switch (mode) {
            // All six speed buttons are rewritten on every click, so exactly one stays highlighted
            // whatever the state was before. defaultMode stores speeds as indexes 1 to 6 in
            // ascending order, which is why 2.0x, though mode 0 here, is stored as 6.
            case 0:
                panel.speed075Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed10Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed125Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed15Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed175Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed2Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                ((AcVideodetailBinding) VideoDetailActivity.getBindingForSpeed200(panel.activity)).player.setSpeed(2.0f);
                panel.activity.defaultMode = 6;
                return;
            // Fit uses screen scale type 0 and is stored as defaultRate 1. Only the fit and crop
            // buttons change background; the speed buttons keep theirs.
            case 1:
                panel.fitButton.setBackgroundResource(R.drawable.shape_impr_6dp);
                panel.cropButton.setBackgroundResource(R.drawable.shape_default_6dp);
                ((AcVideodetailBinding) VideoDetailActivity.getBindingForDefaultScale(panel.activity)).player.setScreenScaleType(0);
                panel.activity.defaultRate = 1;
                return;
            // Crop uses screen scale type 5 and is stored as defaultRate 2.
            case 2:
                panel.fitButton.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.cropButton.setBackgroundResource(R.drawable.shape_impr_6dp);
                ((AcVideodetailBinding) VideoDetailActivity.getBindingForCropScale(panel.activity)).player.setScreenScaleType(5);
                panel.activity.defaultRate = 2;
                return;
            // 0.75x is the slowest speed and is stored as index 1.
            case 3:
                panel.speed075Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                panel.speed10Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed125Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed15Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed175Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                ((AcVideodetailBinding) VideoDetailActivity.getBindingForSpeed075(panel.activity)).player.setSpeed(0.75f);
                panel.activity.defaultMode = 1;
                return;
            // 1.0x is stored as index 2.
            case 4:
                panel.speed075Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed10Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                panel.speed125Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed15Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed175Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                ((AcVideodetailBinding) VideoDetailActivity.getBindingForSpeed100(panel.activity)).player.setSpeed(1.0f);
                panel.activity.defaultMode = 2;
                return;
            // 1.25x is stored as index 3.
            case 5:
                panel.speed075Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed10Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed125Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                panel.speed15Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed175Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                ((AcVideodetailBinding) VideoDetailActivity.getBindingForSpeed125(panel.activity)).player.setSpeed(1.25f);
                panel.activity.defaultMode = 3;
                return;
            // 1.5x is stored as index 4.
            case 6:
                panel.speed075Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed10Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed125Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed15Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                panel.speed175Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                ((AcVideodetailBinding) VideoDetailActivity.getBindingForSpeed150(panel.activity)).player.setSpeed(1.5f);
                panel.activity.defaultMode = 4;
                return;
            // Every mode not matched above ends here, so any other value still gives a valid
            // state: 1.75x, stored as index 5.
            default:
                panel.speed075Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed10Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed125Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed15Button.setBackgroundResource(R.drawable.shape_default_6dp);
                panel.speed175Button.setBackgroundResource(R.drawable.shape_impr_6dp);
                panel.speed2Button.setBackgroundResource(R.drawable.shape_default_6dp);
                ((AcVideodetailBinding) VideoDetailActivity.getBindingForSpeed175(panel.activity)).player.setSpeed(1.75f);
                panel.activity.defaultMode = 5;
                return;
        }
    }
}
