/*
 * Click handler that closes the given ChargeResultActivity; the kind switch has two branches that
 * both call finish, so every kind value gives the same result.
 */
package app.cash.handlers;

import android.view.View;

import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity;

import app.ui.BaseClickListener;

public final class ActivityFinishListener extends BaseClickListener {
    public final int kind;
    public final ChargeResultActivity activity;

    public ActivityFinishListener(ChargeResultActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
