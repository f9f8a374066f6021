/*
 * Handles taps on the invite friends screen, with one listener per button told apart by the action
 * code fixed at construction. A tap either closes the activity, starts a platform fetch through
 * the shared AppHolder, or opens WebViewActivity with a type and a name extra.
 */
package app.cash.handlers;

import android.content.Intent;
import android.view.View;

import app.adapter.ActionCallback;
import app.ui.BaseClickListener;

import com.weltatra.ztdh.app.activity.cash.InviteFriendsActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import org.slf4j.Logger;

public final class InviteFriendsClickListener extends BaseClickListener {

    public final int action;
    public final InviteFriendsActivity activity;

    public InviteFriendsClickListener(InviteFriendsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // 0: back, 1: fetch through the shared holder, otherwise: open the invite reward page
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                Logger logger = AppGlobals.logger;
                // The result does not come back here; getPlatform receives an ActionCallback that
                // holds this listener and code 3, and the false flag is passed to it as is.
                AppHolder.instance.getPlatform(new ActionCallback(this, 3), false);
                break;
            default:
                Intent intent = new Intent(InviteFriendsActivity.getContext(activity), WebViewActivity.class);
                intent.putExtra("type", "YQJL");
                intent.putExtra("name", "邀请奖励");
                activity.startActivity(intent);
                break;
        }
    }
}
