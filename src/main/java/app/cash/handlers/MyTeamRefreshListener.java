/*
 * Pages the team list from pull gestures. Pulling up fetches the next page of invites, and pulling
 * down restarts at the first page and reloads the statistics too.
 */
package app.cash.handlers;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.weltatra.ztdh.app.activity.cash.MyTeamActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.slf4j.Logger;

public final class MyTeamRefreshListener implements OnRefreshListener, OnLoadMoreListener {

    public final MyTeamActivity activity;

    public MyTeamRefreshListener(MyTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Logger logger = MyTeamActivity.logger;

        // The index is advanced before loading so that the request uses the new page.
        activity.pageIndexPlus();
        activity.loadInvites();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Logger logger = MyTeamActivity.logger;

        // Resets before both loads so that they start from the first page.
        activity.resetPageIndex();
        activity.loadStatistics();
        activity.loadInvites();
    }
}
