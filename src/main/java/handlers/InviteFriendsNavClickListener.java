/*
 * Routes a tap on the invite-friends screen to one of three static actions of
 * InviteFriendsActivity. The action is picked by the kind fixed at construction, and the listener
 * keeps no other state.
 */
package handlers;

import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.cash.InviteFriendsActivity;

/**
 * Invite-friends screen: kind 0 shows the coin tab, 1 the cash tab, any other kind opens my
 * income.
 */
public final class InviteFriendsNavClickListener extends BaseClickListener {
    public final InviteFriendsActivity activity;
    public final int kind;

    public InviteFriendsNavClickListener(InviteFriendsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InviteFriendsActivity.selectFirstTab(this.activity);
                return;
            case 1:
                InviteFriendsActivity.selectSecondTab(this.activity);
                return;
            // Every kind other than 0 and 1, negative ones included, lands here and opens my
            // income.
            default:
                InviteFriendsActivity.openMyIncomeActivity(this.activity);
                return;
        }
    }
}
