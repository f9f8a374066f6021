/*
 * Handles taps on the income screen: action 0 closes the activity, and any other code opens
 * TXActivity.
 */
package app.cash.handlers;

import android.content.Intent;
import android.view.View;

import app.ui.BaseClickListener;

import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;

public final class MyIncomeClickListener extends BaseClickListener {

    public final int action;
    public final MyIncomeActivity activity;

    public MyIncomeClickListener(MyIncomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // Starts TXActivity with no extras and does not finish this activity, so going
                // back from it returns here.
                Intent intent = new Intent(MyIncomeActivity.getContext(activity), TXActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
