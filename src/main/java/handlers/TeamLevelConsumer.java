package handlers;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.TeamLevelActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;

import io.reactivex.functions.Consumer;

/**
 * Team-level table: kind 0 fills it from the response; any other kind is the error, which ends the
 * pull and shows the error page while nothing has loaded yet.
 */
public final class TeamLevelConsumer implements Consumer {
    public final TeamLevelActivity activity;
    public final int kind;

    public TeamLevelConsumer(TeamLevelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                TeamLevelActivity.handleTeamLevelResponse(this.activity, (BaseResponse) obj);
                return;
            default:
                ((Throwable) obj).printStackTrace();
                this.activity.mViewBinding.refreshLayout.finishRefresh();
                this.activity.mViewBinding.refreshLayout.finishLoadMore();
                if (this.activity.firstLoad) {
                    this.activity.presenter.showCallback(ErrorCallback.class);
                }
                return;
        }
    }
}
