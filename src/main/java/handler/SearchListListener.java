package handler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.library.net.bean.VideoBack;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weltatra.ztdh.app.fragment.SearchFragment;

import app.ui.VideoHelper;

/**
 * A results page of the search: a tap opens the title, a pull searches again from page 1,
 * reaching the end asks for the next page.
 */
public final class SearchListListener implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    public final SearchFragment fragment;

    public SearchListListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        VideoHelper.openDetailByType(fragment.getActivity(), (VideoBack) fragment.list.get(position));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadSearchPage(fragment.type, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.page++;
        fragment.loadSearchPage(fragment.type, false);
    }
}
