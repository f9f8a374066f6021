/*
 * Acts for JCPHBCommonFragment as the refresh and load-more listener and as the item-click
 * listener. kind 0 handles the category strip and any other kind handles the video list.
 */
package app.recommend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.ui.VideoHelper;

/**
 * JCPHBCommonFragment 的条目点击、下拉刷新与加载更多监听。
 */
public final class PhbListener implements com.chad.library.adapter.base.listener.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    public final int kind;
    public final JCPHBCommonFragment fragment;

    public PhbListener(JCPHBCommonFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh clears the footer and the no-more-data state left by a short page, re-enables
        // load-more, and restarts from page 1.
        fragment.listAdapter.removeFooterView(fragment.footView);
        fragment.binding.refreshLayout.setNoMoreData(false);
        fragment.binding.refreshLayout.setEnableLoadMore(true);
        fragment.page = 1;
        fragment.requestList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // loadData is called before requestList, so its changes to the fragment apply to this
        // request.
        fragment.loadData();
        fragment.requestList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 0:
                fragment.selectType((CheckTypeBack.ChildrenDTO.ChildrenBean) adapter.getData().get(position));
                break;
            default:
                // The clicked row is looked up in fragment.videoList by position, so that list
                // must match what the adapter shows.
                VideoBack dataBean = (VideoBack) fragment.videoList.get(position);
                // 跳转界面
                VideoHelper.openDetailByType(fragment.getActivity(), dataBean);
                break;
        }
    }
}
