/*
 * Builds the side drawer that shows the film player's playback speed and picture scale, marking
 * the current choices from the activity's defaultMode and defaultRate when the view is created.
 * Each option button gets a PlaybackOptionClickListener with its own kind, which carries the
 * choice back through this panel; the close icon only dismisses it.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.DrawerPopupView;
import com.weltatra.ztdh.app.R;

/**
 * The film player's speed and picture panel at the side of the full-screen player
 * (PlaybackOptionClickListener): six speeds from 0.75x to 2x, fit or crop, the current ones marked.
 */
public class PlaybackOptionPanel extends DrawerPopupView {
    public final VideoDetailActivity activity;
    public View speed075Button;
    public View speed10Button;
    public View speed125Button;
    public View speed15Button;
    public View speed175Button;
    public View speed2Button;
    public View fitButton;
    public View cropButton;

    public PlaybackOptionPanel(VideoDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_movie_speed;
    }

    @Override
    protected void onCreate() {
        speed075Button = findViewById(R.id.speed_075);
        speed10Button = findViewById(R.id.speed_1);
        speed125Button = findViewById(R.id.speed_125);
        speed15Button = findViewById(R.id.speed_15);
        speed175Button = findViewById(R.id.speed_175);
        speed2Button = findViewById(R.id.speed_2);
        fitButton = findViewById(R.id.scale_fit);
        cropButton = findViewById(R.id.scale_fill);
        // Order matters: defaultMode counts from 1 along this array, so defaultMode 3 marks
        // speeds[2], the 1.25x button; a value outside 1..6 marks no speed.
        View[] speeds = {speed075Button, speed10Button, speed125Button, speed15Button, speed175Button, speed2Button};
        for (int i = 0; i < speeds.length; i++) {
            speeds[i].setBackgroundResource(activity.defaultMode == i + 1 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        }
        // defaultRate 1 marks fit and 2 marks crop; any other value leaves both unmarked.
        fitButton.setBackgroundResource(activity.defaultRate == 1 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        cropButton.setBackgroundResource(activity.defaultRate == 2 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        // The kind numbers are not in button order (2x is 0, 0.75x is 3); each must match the case
        // PlaybackOptionClickListener handles for that button.
        speed2Button.setOnClickListener(new PlaybackOptionClickListener(this, 0));
        fitButton.setOnClickListener(new PlaybackOptionClickListener(this, 1));
        cropButton.setOnClickListener(new PlaybackOptionClickListener(this, 2));
        speed075Button.setOnClickListener(new PlaybackOptionClickListener(this, 3));
        speed10Button.setOnClickListener(new PlaybackOptionClickListener(this, 4));
        speed125Button.setOnClickListener(new PlaybackOptionClickListener(this, 5));
        speed15Button.setOnClickListener(new PlaybackOptionClickListener(this, 6));
        speed175Button.setOnClickListener(new PlaybackOptionClickListener(this, 7));
        // Closes without changing any setting.
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
