/*
 * Routes taps on MoneyFragment entries by the index fixed at construction. Indices 0 to 4 post the
 * same watch_task event on EventBus, 7 and 8 post the novel and comic variants, 5 and 9 open the
 * user info and income screens, 6 opens the rules web page, and any other value opens the
 * withdrawal screen. Every branch except 6 first requires checkLogin to pass and otherwise does
 * nothing.
 */
package app.handler;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.cash.MyIncomeActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.ui.BaseClickListener;
import app.ui.VideoHelper;

import org.simple.eventbus.EventBus;

/**
 * MoneyFragment 使用的点击监听器
 * <p>包含：看短剧(0-4)、个人资料(5)、活动规则(6)、看小说(7)、看漫画(8)、我的收益(9)、提现(其他)</p>
 */
public final class MoneyItemClickListener extends BaseClickListener {
    /**
     * Selects the branch in onClick. Values outside 0 to 9, including negatives, fall to the
     * withdrawal branch.
     */
    public final int index;
    public final MoneyFragment fragment;

    public MoneyItemClickListener(MoneyFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            // Cases 0 through 4 run identical code, posting the string 短剧 under the tag
            // watch_task.
            case 0: {
                // 看短剧
                if (VideoHelper.checkLogin()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                }
                break;
            }
            case 1: {
                // 看短剧
                if (VideoHelper.checkLogin()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                }
                break;
            }
            case 2: {
                // 看短剧
                if (VideoHelper.checkLogin()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                }
                break;
            }
            case 3: {
                // 看短剧
                if (VideoHelper.checkLogin()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                }
                break;
            }
            case 4: {
                // 看短剧
                if (VideoHelper.checkLogin()) {
                    EventBus.getDefault().post("短剧", "watch_task");
                }
                break;
            }
            case 5: {
                // 跳转到个人设置
                if (VideoHelper.checkLogin()) {
                    fragment.startActivity(new Intent(fragment.context, UserInfoActivity.class));
                }
                break;
            }
            case 6: {
                // 活动规则
                Intent intent = new Intent(fragment.context, WebViewActivity.class);
                // This is the only branch without a login check. It passes type USER and the page
                // title as extras to the web activity.
                intent.putExtra("type", "USER");
                intent.putExtra("name", "活动规则");
                fragment.startActivity(intent);
                break;
            }
            case 7: {
                // 看小说
                if (VideoHelper.checkLogin()) {
                    // Uses the same watch_task tag as the drama cases; only the posted string
                    // differs.
                    EventBus.getDefault().post("小说", "watch_task");
                }
                break;
            }
            case 8: {
                // 看漫画
                if (VideoHelper.checkLogin()) {
                    EventBus.getDefault().post("漫画", "watch_task");
                }
                break;
            }
            case 9: {
                // 我的收益
                if (VideoHelper.checkLogin()) {
                    // Opens the income screen from the fragment, so the activity is started with
                    // the fragment's context.
                    fragment.startActivity(new Intent(fragment.context, MyIncomeActivity.class));
                }
                break;
            }
            default:
                // 提现
                if (VideoHelper.checkLogin()) {
                    fragment.startActivity(new Intent(fragment.context, TXActivity.class));
                }
                break;
        }
    }
}
