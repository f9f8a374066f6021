package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;

/**
 * Pull to refresh and load more of the history page: a pull reloads it from page 1, reaching the
 * end asks for the next page.
 */
public final class LoadMoreAction implements OnRefreshLoadMoreListener {
    public final HistoryHomement fragment;
    public final int kind;

    public LoadMoreAction(HistoryHomement fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.page++;
        fragment.fetchHistory();
    }
}
