/*
 * Acts for JCDJFragment as the item-click listener for both the category strip and the video grid,
 * with kind choosing between them. It also serves as the pull-to-refresh and load-more listener of
 * the fragment's refresh layout.
 */
package app.recommend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.ui.VideoHelper;

/**
 * JCDJFragment 的条目点击、下拉刷新与加载更多监听。
 */
public final class JcdjListener implements com.chad.library.adapter.base.listener.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    public final int kind;
    public final JCDJFragment fragment;

    /**
     * @param kind 0 = 分类点击；其他 = 视频卡片点击
     * @param fragment 所属的 JCDJFragment
     */
    public JcdjListener(JCDJFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 0:
                // 切换分类
                fragment.selectType((CheckTypeBack.ChildrenDTO.ChildrenBean) adapter.getData().get(position));
                break;
            default:
                // The row is read from fragment.videoList, not from the adapter, so position must
                // match that list's order.
                VideoBack dataBean = (VideoBack) fragment.videoList.get(position);
                VideoHelper.openDetailByType(fragment.getActivity(), dataBean);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh undoes what a short page set up in JcdjDataConsumer. It removes the footer and
        // re-enables load-more before resetting page to 1 and fetching again.
        fragment.videoAdapter.removeFooterView(fragment.footView);
        fragment.binding.refreshLayout.setNoMoreData(false);
        fragment.binding.refreshLayout.setEnableLoadMore(true);
        fragment.page = 1;
        fragment.fetchList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // loadData runs before fetchList, so whatever it changes on the fragment is in place when
        // the request is built.
        fragment.loadData();
        fragment.fetchList();
    }
}
