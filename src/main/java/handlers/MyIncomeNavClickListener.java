package handlers;

import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;

/**
 * Tab headers of my income: kind 0 shows the coin list, any other kind the cash list.
 */
public final class MyIncomeNavClickListener extends BaseClickListener {
    public final MyIncomeActivity activity;
    public final int kind;

    public MyIncomeNavClickListener(MyIncomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MyIncomeActivity.selectFirstTab(this.activity);
                return;
            default:
                MyIncomeActivity.selectSecondTab(this.activity);
                return;
        }
    }
}
