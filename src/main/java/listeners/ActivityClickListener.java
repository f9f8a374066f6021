package listeners;

import android.app.Activity;
import android.view.View;

import app.ui.BaseClickListener;

/**
 * Back button of the coin price (kind 3) and team-level (kind 4) screens: closes the screen.
 */
public final class ActivityClickListener extends BaseClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
