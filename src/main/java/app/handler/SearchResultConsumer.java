/*
 * Receives the result of a search page request for SearchFragment: index 0 takes a BaseResponse,
 * any other index a Throwable. A successful page is appended to the fragment's list, with page 1
 * clearing it first. A short page adds the footer and tells the refresh layout no more data
 * remains. The initialLoad flag decides whether success or failure switches the load state view,
 * and every path finishes both refresh and load-more.
 */
package app.handler;

import android.view.ViewGroup;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.databinding.FmRankBinding;
import com.weltatra.ztdh.app.fragment.SearchFragment;

import toast.ToastUtils;
import helper.ResponseHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchFragment 搜索请求的回调：index 为 0 时处理响应，其他值处理异常
 */
public final class SearchResultConsumer implements Consumer {
    public final SearchFragment fragment;
    public final int index;

    public SearchResultConsumer(SearchFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        int i = index;
        SearchFragment searchFragment = fragment;
        switch (i) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                searchFragment.presenter.getClass();
                if (ResponseHelper.isSuccess(response)) {
                    List records = ((ListBack) response.getData()).records;
                    int page = searchFragment.page;
                    ArrayList list = searchFragment.list;
                    if (page == 1) {
                        list.clear();
                        // An empty first page shows the empty view right away, and the success
                        // switch further down is skipped for that case.
                        if (records.size() == 0) {
                            searchFragment.loadService.showCallback(EmptyStateView.class);
                        }
                    }
                    list.addAll(records);
                    searchFragment.adapter.notifyDataSetChanged();
                    // A page shorter than pageSize is treated as the last one, for example 7
                    // records with pageSize 10. Exactly pageSize records is not treated as last.
                    if (records.size() < searchFragment.pageSize) {
                        // The footer is first detached from any current parent, because Android
                        // throws when a view that already has a parent is added again.
                        if (searchFragment.footView.getParent() != null) {
                            ((ViewGroup) searchFragment.footView.getParent()).removeView(searchFragment.footView);
                        }
                        searchFragment.adapter.addFooterView(searchFragment.footView);
                        ((FmRankBinding) searchFragment.binding).refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // 之前已加载过时切换为成功状态
                    if (searchFragment.initialLoad && !(page == 1 && records.size() == 0)) {
                        searchFragment.loadService.showSuccess();
                    }
                    searchFragment.initialLoad = true;
                } else {
                    // 之前已加载过时显示空状态
                    if (searchFragment.initialLoad) {
                        searchFragment.loadService.showCallback(EmptyStateView.class);
                    }
                    searchFragment.presenter.getClass();
                    ResponseHelper.handleError(response);
                }
                ((FmRankBinding) searchFragment.binding).refreshLayout.finishRefresh();
                ((FmRankBinding) searchFragment.binding).refreshLayout.finishLoadMore();
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                ToastUtils.show(searchFragment.context, "网络异常，请稍后再试");
                ((FmRankBinding) searchFragment.binding).refreshLayout.finishRefresh();
                ((FmRankBinding) searchFragment.binding).refreshLayout.finishLoadMore();
                throwable.printStackTrace();
                // 之前已加载过时显示空状态
                if (searchFragment.initialLoad) {
                    searchFragment.loadService.showCallback(EmptyStateView.class);
                    return;
                }
                return;
            }
        }
    }
}
