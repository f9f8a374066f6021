/*
 * Click handler for the help-and-feedback screen. Action 0 closes the activity and any other
 * action opens the feedback form.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity;

import app.ui.BaseClickListener;

public final class HelpFeedBackClickListener extends BaseClickListener {
    public final int action;
    public final HelpFeedBackActivity activity;

    public HelpFeedBackClickListener(HelpFeedBackActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            // The current activity is not finished, so pressing back from the feedback form
            // returns here.
            default: {
                activity.startActivity(new Intent(HelpFeedBackActivity.getContextForAdapter(activity), FeedBackActivity.class));
            }
        }
    }
}
