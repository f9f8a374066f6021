/*
 * Routes Rx results for the team screen by kind. Kind 0 passes a statistics response and kind 1 an
 * invite list response to MyTeamActivity, while any other kind treats the value as a Throwable
 * from a failed request.
 */
package app.cash.handlers;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;

import io.reactivex.functions.Consumer;

import org.slf4j.Logger;

public final class MyTeamResponseConsumer implements Consumer {

    public final int kind;
    public final MyTeamActivity activity;

    public MyTeamResponseConsumer(MyTeamActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override

    public void accept(Object d) {
        switch (kind) {
            case 0:
                MyTeamActivity.onStatisticResponse(activity, (BaseResponse) d);
                break;
            case 1:
                MyTeamActivity.onInviteListResponse(activity, (BaseResponse) d);
                break;
            default:
                // An error kind expects a Throwable; any other value throws ClassCastException
                // here.
                Throwable e = (Throwable) d;
                Logger logger = MyTeamActivity.logger;
                e.printStackTrace();
                // Show the error page only when the activity allows it
                if (activity.firstLoad) {
                    activity.pageHelper.showCallback(ErrorCallback.class);
                } else {
                    // Ends both a refresh and a load-more as failed, because either one could have
                    // been running when the request failed.
                    activity.mViewBinding.refreshLayout.finishRefresh(false);
                    activity.mViewBinding.refreshLayout.finishLoadMore(false);
                }
                break;
        }
    }
}
