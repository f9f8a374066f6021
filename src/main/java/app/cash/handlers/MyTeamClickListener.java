/*
 * Handles taps on the team screen by action code. 0 closes it, 1 opens the reward web page with
 * the same extras that InviteFriendsClickListener uses, 2 starts a platform fetch, and any other
 * code opens InviteFriendsActivity.
 */
package app.cash.handlers;

import android.content.Intent;
import android.view.View;

import app.adapter.ActionCallback;
import app.ui.BaseClickListener;

import com.weltatra.ztdh.app.activity.cash.InviteFriendsActivity;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import org.slf4j.Logger;

public final class MyTeamClickListener extends BaseClickListener {

    public final int action;
    public final MyTeamActivity activity;

    public MyTeamClickListener(MyTeamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                Intent intent = new Intent(MyTeamActivity.getContext(activity), WebViewActivity.class);
                intent.putExtra("type", "YQJL");
                intent.putExtra("name", "邀请奖励");
                activity.startActivity(intent);
                break;
            case 2:
                Logger logger = AppGlobals.logger;
                // This is the same call that InviteFriendsClickListener makes, except that its
                // ActionCallback carries this listener with code 5 instead of 3.
                AppHolder.instance.getPlatform(new ActionCallback(this, 5), false);
                break;
            default:
                // Uses getContextAlt rather than getContext, and the team activity stays open
                // beneath the invite screen.
                activity.startActivity(new Intent(MyTeamActivity.getContextAlt(activity), InviteFriendsActivity.class));
                break;
        }
    }
}
