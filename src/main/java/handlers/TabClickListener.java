/*
 * Switches the charge records between recharges and unlocks. It calls one of
 * ChargeRecordActivity's static switch methods, chosen by the kind given at construction.
 */
package handlers;

import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity;

/**
 * Tab headers of the charge records: kind 0 shows the recharges, any other kind the unlocks.
 */
public final class TabClickListener extends BaseClickListener {
    public final ChargeRecordActivity activity;
    public final int kind;

    public TabClickListener(ChargeRecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChargeRecordActivity.switchToCoinTab(this.activity);
                return;
            // Any kind other than 0 falls here, so an unexpected kind still shows the unlocks.
            default:
                ChargeRecordActivity.switchToCashTab(this.activity);
                return;
        }
    }
}
