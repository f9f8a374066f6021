/*
 * Handles taps on the playback option views of a player panel, where each listener carries a fixed
 * index chosen when it is attached. A tap on a speed option highlights that option's view, resets
 * the other five speed views to the plain background, sets the player's speed and records a
 * matching code in the activity's defaultMode. Other indices hide the panel or switch the video
 * scale between two modes. All views and the player are reached through the shared PlayerControls
 * instance.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.R;

import app.ui.BaseClickListener;

public final class SpeedOptionClickListener extends BaseClickListener {

    /**
     * Selects the action in onClick, and the mapping does not follow speed order. Indices 5, 6 and
     * 7 give 0.75x, 1x and 1.25x. Indices 0 and 1 give 1.75x and 2x. Indices 2, 3 and 4 are panel
     * and scale actions, and every other value falls to 1.5x.
     */
    public final int optionIndex;
    public final PlayerControls controls;

    public SpeedOptionClickListener(PlayerControls controls, int optionIndex) {
        super();
        this.optionIndex = optionIndex;
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        int optionIndex = this.optionIndex;
        PlayerControls controls = this.controls;
        // Every branch returns right after its work, including case 3 without braces, so no case
        // falls through into the next.
        switch (optionIndex){
            // Each speed case gives shape_impr_6dp to exactly one of the six speed views and
            // shape_default_6dp to the other five. This way only the latest chosen speed stays
            // highlighted after repeated taps.
            case 5: {
                controls.speed075.setBackgroundResource(R.drawable.shape_impr_6dp);
                controls.speed1.setBackgroundResource(R.drawable.shape_default_6dp);

                controls.speed125.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed15.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed175.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed2.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.activity.mViewBinding.player.setSpeed(0.75f);
                // defaultMode rises with speed, from 1 for 0.75x through 6 for 2x, so it always
                // names the speed option set last.
                controls.activity.defaultMode=1;
                return;
            }

            case 6: {
                controls.speed075.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed1.setBackgroundResource(R.drawable.shape_impr_6dp);
                controls.speed125.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed15.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed175.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed2.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.activity.mViewBinding.player.setSpeed(1.0f);
                controls.activity.defaultMode=2;
                return;
            }

            case 7: {
                controls.speed075.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed1.setBackgroundResource(R.drawable.shape_default_6dp);

                controls.speed125.setBackgroundResource(R.drawable.shape_impr_6dp);
                controls.speed15.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed175.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed2.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.activity.mViewBinding.player.setSpeed(1.25f);
                controls.activity.defaultMode=3;
                return;
            }

            // Although written in the middle of the switch, default is only taken for indices with
            // no case of their own, such as 8 or -1. Those indices select 1.5x and set defaultMode
            // to 4.
            default: {
                controls.speed075.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed1.setBackgroundResource(R.drawable.shape_default_6dp);

                controls.speed125.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed15.setBackgroundResource(R.drawable.shape_impr_6dp);
                controls.speed175.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed2.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.activity.mViewBinding.player.setSpeed(1.5f);

                controls.activity.defaultMode=4;
                return;
            }

            case 0: {
                controls.speed075.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed1.setBackgroundResource(R.drawable.shape_default_6dp);

                controls.speed125.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed15.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed175.setBackgroundResource(R.drawable.shape_impr_6dp);
                controls.speed2.setBackgroundResource(R.drawable.shape_default_6dp);

                controls.activity.mViewBinding.player.setSpeed(1.75f);
                controls.activity.defaultMode=5;
                return;
            }

            case 1: {
                controls.speed075.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed1.setBackgroundResource(R.drawable.shape_default_6dp);

                controls.speed125.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed15.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed175.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.speed2.setBackgroundResource(R.drawable.shape_impr_6dp);
                controls.activity.mViewBinding.player.setSpeed(2f);
                controls.activity.defaultMode=6;
                return;
            }

            case 2: {
                // Index 2 only closes the panel; the highlights, the player speed and defaultMode
                // stay as they were.
                controls.hidePanel();
                return;
            }

            // The two scale options highlight one of scaleFit and scaleFill and pass 0 or 5 to
            // setScreenScaleType. They leave the speed highlights and defaultMode untouched, so
            // speed and scale choices are independent.
            case 3:
                controls.scaleFit.setBackgroundResource(R.drawable.shape_impr_6dp);
                controls.scaleFill.setBackgroundResource(R.drawable.shape_default_6dp);

                controls.activity.mViewBinding.player.setScreenScaleType(0);
                return;
            case 4: {
                controls.scaleFit.setBackgroundResource(R.drawable.shape_default_6dp);
                controls.scaleFill.setBackgroundResource(R.drawable.shape_impr_6dp);

                controls.activity.mViewBinding.player.setScreenScaleType(5);
                return;
            }
        }
    }
}
