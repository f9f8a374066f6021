/*
 * Click handler for LogOffActivity. Mode 0 closes the screen, and every other mode calls the
 * static requestLogOut with the activity.
 */
package app.listener;

import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.LogOffActivity;

public final class LogOffClickListener extends BaseClickListener {
    public final int mode;
    public final LogOffActivity activity;

    public LogOffClickListener(LogOffActivity logOffActivity, int i) {
        this.mode = i;
        this.activity = logOffActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            // Any mode other than 0 lands here, including negative values, not only 1.
            default:
                LogOffActivity.requestLogOut(this.activity);
                return;
        }
    }
}
