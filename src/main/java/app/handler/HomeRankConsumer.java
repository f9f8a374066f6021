/*
 * Receives the result of a rank list request for RankHomement. Built with index 0 it takes a
 * BaseResponse; with any other index it takes a Throwable, so the same class serves as both the
 * success and the error consumer of one subscription. On success it merges the page of records
 * into the fragment's list and switches between the empty and content states; on failure it shows
 * the error view. Both paths end the pull-to-refresh.
 */
package app.handler;

import android.view.View;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.FmRankBinding;
import com.weltatra.ztdh.app.fragment.RankHomement;

import toast.ToastUtils;
import helper.ResponseHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * RankHomement 列表请求的回调：index 为 0 时处理响应，其他值处理异常
 */
public final class HomeRankConsumer implements Consumer {
    public final RankHomement fragment;
    public final int index;

    public HomeRankConsumer(RankHomement fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        int i = index;
        RankHomement rankFragment = fragment;
        switch (i) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                rankFragment.presenter.getClass();
                if (ResponseHelper.isSuccess(response)) {
                    int page = rankFragment.page;
                    ArrayList list = rankFragment.list;
                    // Page 1 is a fresh load, so earlier rows are cleared. For later pages the
                    // records are appended: page 2 with 10 rows added to 20 existing gives 30.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(((ListBack) response.getData()).records);
                    rankFragment.adapter.setList(list);
                    // The empty view depends on the merged list size, not on this page. An empty
                    // later page therefore keeps the earlier rows and still shows success.
                    if (list.size() == 0) {
                        rankFragment.loadService.showCallback(EmptyStateView.class);
                    } else {
                        rankFragment.loadService.showSuccess();
                        ((FmRankBinding) rankFragment.binding).recyclerview.setVisibility(View.VISIBLE);
                    }
                } else {
                    rankFragment.loadService.showCallback(ErrorCallback.class);
                    rankFragment.presenter.getClass();
                    ResponseHelper.handleError(response);
                }
                ((FmRankBinding) rankFragment.binding).refreshLayout.finishRefresh();
                return;
            }
            default: {
                // Any non-zero index casts the argument to Throwable, so this instance must only
                // be subscribed as an error consumer.
                Throwable throwable = (Throwable) obj;
                rankFragment.getClass();
                throwable.printStackTrace();
                rankFragment.loadService.showCallback(ErrorCallback.class);
                ToastUtils.show(rankFragment.context, "网络异常，请稍后再试");
                ((FmRankBinding) rankFragment.binding).refreshLayout.finishRefresh();
                return;
            }
        }
    }
}
