/*
 * Routes clicks on the profile fragment's entries by the action code fixed at construction. Most
 * codes open an activity from the fragment's context. Codes 4, 5 and 6 send guests to the login
 * screen instead, codes 7 and 11 open only when VideoHelper.checkLogin passes, and codes 8 to 10
 * post an EventBus event rather than navigating.
 */
package app.handler;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.cash.InviteFriendsActivity;
import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.setting.CooperateActivity;
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MineFragment;

import org.simple.eventbus.EventBus;

import app.adapter.ActionCallback;
import app.ui.BaseClickListener;
import app.ui.VideoHelper;
import toast.ToastUtils;

public final class MineClickListener extends BaseClickListener {
    /**
     * Read on every click; values 0 to 11 have their own case and every other value falls to the
     * invite-friends default.
     */
    public final int action;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v0) {
        switch (action) {
            case 0:
                // Code 0 asks AppHolder for platform info and hands the result to an
                // ActionCallback tagged 24.
                AppHolder.instance.getPlatform(new ActionCallback(this, 24), false);
                break;
            case 1: {
                final Intent intent = new Intent(fragment.context, HelpFeedBackActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case 2: {
                final Intent intent = new Intent(fragment.context, CooperateActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case 3:
                // Closing the banner empties its content container and hides the whole banner row.
                fragment.binding.content.removeAllViews();
                fragment.binding.rlBanner.setVisibility(View.GONE);
                break;
            case 4:
                // A guest is either no cached userInfo or userType 0; the null test comes first so
                // reading userType cannot throw.
                if (fragment.userInfo == null || fragment.userInfo.userType == 0) {
                    final Intent intent = new Intent(fragment.context, LoginCenterActivity.class);
                    fragment.startActivity(intent);
                } else {
                    final Intent intent = new Intent(fragment.context, SettingActivity.class);
                    // Settings receives the signed-in user's type under the "type" extra.
                    intent.putExtra("type", fragment.userInfo.userType);
                    fragment.startActivity(intent);
                }
                break;
            case 5:
                if (fragment.userInfo == null || fragment.userInfo.userType == 0) {
                    final Intent intent = new Intent(fragment.context, LoginCenterActivity.class);
                    fragment.startActivity(intent);
                } else {
                    final Intent intent = new Intent(fragment.context, UserInfoActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case 6:
                if (fragment.userInfo == null || fragment.userInfo.userType == 0) {
                    // Unlike codes 4 and 5, the charge entry shows a guest notice toast before
                    // redirecting to login.
                    ToastUtils.show(fragment.context, "当前为游客,请先登录");
                    final Intent intent = new Intent(fragment.context, LoginCenterActivity.class);
                    fragment.startActivity(intent);
                } else {
                    final Intent intent = new Intent(fragment.context, ChargeVipActivity.class);
                    // Falls back to userName when nickName is null or empty, e.g. nickName "" with
                    // userName "u1" sends "u1".
                    intent.putExtra("name", !TextUtils.isEmpty(fragment.userInfo.nickName) ? fragment.userInfo.nickName : fragment.userInfo.userName);
                    intent.putExtra("head", fragment.userInfo.avatar);
                    fragment.startActivity(intent);
                }
                break;
            case 7:
                // When checkLogin returns false nothing opens here; codes 7 and 11 share this
                // gate.
                if (VideoHelper.checkLogin()) {
                    final Intent intent = new Intent(fragment.context, MyIncomeActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case 8:
                // Codes 8, 9 and 10 post the ints 1, 0 and 2 under the "goto_collect" tag, leaving
                // the response to whichever subscriber listens for that tag.
                EventBus.getDefault().post(1, "goto_collect");
                break;
            case 9:
                EventBus.getDefault().post(0, "goto_collect");
                break;
            case 10:
                EventBus.getDefault().post(2, "goto_collect");
                break;
            case 11:
                if (VideoHelper.checkLogin()) {
                    final Intent intent = new Intent(fragment.context, MyTeamActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            default: {
                // Any code not matched above, including negatives, opens the invite screen.
                final Intent intent = new Intent(fragment.context, InviteFriendsActivity.class);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
