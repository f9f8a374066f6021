package app.recommend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;

import app.ui.VideoHelper;

/**
 * A category grid of the Recommend tab: a tap opens the title, a pull reloads the grid from page
 * 1 and reaching the end asks for the next page.
 */
public final class JCCommonClickListener implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    public final JCCommonFragment fragment;

    public JCCommonClickListener(JCCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        VideoHelper.openDetailByType(fragment.getActivity(), fragment.dataList.get(position));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.adapter.removeFooterView(fragment.footView);
        fragment.binding.refreshLayout.setNoMoreData(false);
        fragment.binding.refreshLayout.setEnableLoadMore(true);
        fragment.page = 1;
        fragment.fetchList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.page++;
        fragment.fetchList();
    }
}
