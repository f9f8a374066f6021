/*
 * Drives TeamLevelActivity's paging. A pull resets the page index and a load-more raises it, each
 * before requestVipPage, so the request reads the index just set. TeamLevelConsumer handles both
 * the answer and its error.
 */
package handlers;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weltatra.ztdh.app.activity.cash.TeamLevelActivity;

/**
 * Team-level table: a pull reloads from the first page, loading more asks for the next one.
 */
public final class TeamLevelRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final TeamLevelActivity activity;

    public TeamLevelRefreshListener(TeamLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.resetPageIndex();
        this.activity.requestVipPage();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.pageIndexPlus();
        // Requesting before pageIndexPlus would load the page already shown a second time.
        this.activity.requestVipPage();
    }
}
