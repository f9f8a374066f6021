/*
 * Drives BalanceDetailActivity's withdrawal paging. A pull resets the page index and a load-more
 * raises it, each before requestWithdrawList, so the request reads the index just set. The
 * activity owns the index; WithdrawListConsumer handles the answer.
 */
package handlers;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;

/**
 * Withdrawal history: a pull reloads from the first page, loading more asks for the next one.
 */
public final class RefreshHandler implements OnRefreshListener, OnLoadMoreListener {
    public final BalanceDetailActivity activity;

    public RefreshHandler(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.resetPageIndex();
        this.activity.requestWithdrawList();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Swapping these two calls would fetch the current page again instead of the next one.
        this.activity.pageIndexPlus();
        this.activity.requestWithdrawList();
    }
}
