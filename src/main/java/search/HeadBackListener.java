package search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

/**
 * The category filter's list: a tap opens the title, a pull loads the list again from page 1,
 * reaching the end asks for the next page.
 */
public final class HeadBackListener implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    public final CheckTypeActivity activity;

    public HeadBackListener(CheckTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CheckTypeActivity.onItemClick(activity, position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        CheckTypeActivity.reloadList(activity);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.pageIndexPlus();
        activity.loadCheckList();
    }
}
