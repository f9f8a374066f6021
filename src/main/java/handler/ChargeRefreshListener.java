/*
 * Maps ChargeListFragment's pull and load-more gestures onto its page counter, then calls
 * loadData. ChargeConsumer, which handles the charge-record results, lowers page again when a
 * later page fails.
 */
package handler;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weltatra.ztdh.app.fragment.ChargeListFragment;

/**
 * Charge records: a pull reloads from the first page, loading more asks for the next one.
 */
public final class ChargeRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final ChargeListFragment fragment;

    public ChargeRefreshListener(ChargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes ChargeConsumer replace the items instead of appending to
        // them.
        this.fragment.page = 1;
        this.fragment.loadData();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.page++;
        this.fragment.loadData();
    }
}
