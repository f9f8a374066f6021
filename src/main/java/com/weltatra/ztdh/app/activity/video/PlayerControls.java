/*
 * Builds the bottom panel under the film player from the same layout as the side drawer, marking
 * the current speed and scale from the activity's defaultMode and defaultRate on creation. Every
 * button, the close icon included, gets a SpeedOptionClickListener whose kind selects the action,
 * and hidePanel is the public way to dismiss the panel.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;

/**
 * The film player's speed and picture panel under the player (SpeedOptionClickListener): six
 * speeds from 0.75x to 2x, fit or fill, the current ones marked.
 */
public final class PlayerControls extends BottomPopupView {
    public final VideoDetailActivity activity;
    public View speed075;
    public View speed1;
    public View speed125;
    public View speed15;
    public View speed175;
    public View speed2;
    public View scaleFit;
    public View scaleFill;

    public PlayerControls(VideoDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_movie_speed;
    }

    @Override
    protected void onCreate() {
        speed075 = findViewById(R.id.speed_075);
        speed1 = findViewById(R.id.speed_1);
        speed125 = findViewById(R.id.speed_125);
        speed15 = findViewById(R.id.speed_15);
        speed175 = findViewById(R.id.speed_175);
        speed2 = findViewById(R.id.speed_2);
        scaleFit = findViewById(R.id.scale_fit);
        scaleFill = findViewById(R.id.scale_fill);
        // defaultMode is 1-based along this array: defaultMode 1 marks 0.75x and 6 marks 2x; any
        // other value marks none.
        View[] speeds = {speed075, speed1, speed125, speed15, speed175, speed2};
        for (int i = 0; i < speeds.length; i++) {
            speeds[i].setBackgroundResource(activity.defaultMode == i + 1 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        }
        // Only defaultRate 1 (fit) or 2 (fill) is marked; other values leave both plain.
        scaleFit.setBackgroundResource(activity.defaultRate == 1 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        scaleFill.setBackgroundResource(activity.defaultRate == 2 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        // These kinds follow their own numbering, not the side drawer's: here 0.75x is 5 and 2x is
        // 1, with 2 for close and 3 and 4 for fit and fill.
        speed075.setOnClickListener(new SpeedOptionClickListener(this, 5));
        speed1.setOnClickListener(new SpeedOptionClickListener(this, 6));
        speed125.setOnClickListener(new SpeedOptionClickListener(this, 7));
        speed15.setOnClickListener(new SpeedOptionClickListener(this, 8));
        speed175.setOnClickListener(new SpeedOptionClickListener(this, 0));
        speed2.setOnClickListener(new SpeedOptionClickListener(this, 1));
        findViewById(R.id.iv_close).setOnClickListener(new SpeedOptionClickListener(this, 2));
        scaleFit.setOnClickListener(new SpeedOptionClickListener(this, 3));
        scaleFill.setOnClickListener(new SpeedOptionClickListener(this, 4));
    }

    /** Closes the panel. */
    public void hidePanel() {
        dismiss();
    }
}
