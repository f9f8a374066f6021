package handler;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.IncomeListFragment;

import helper.ResponseHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Income records of IncomeListFragment: mode 0 takes a page, any other mode is the error. Page 1 replaces the items and later pages append;
 * a page shorter than pageSize ends paging. Only the first load switches the page from its load
 * state, as InviteListConsumer does for the invite records.
 */
public final class IncomeConsumer implements Consumer {
    public final IncomeListFragment fragment;
    public final int mode;

    public IncomeConsumer(IncomeListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        if (this.mode == 0) {
            onPage((BaseResponse) obj);
            return;
        }
        ((Throwable) obj).printStackTrace();
        if (this.fragment.hasMore) {
            this.fragment.loadService.showCallback(ErrorCallback.class);
        } else {
            finishFailed();
        }
    }

    public final void onPage(BaseResponse response) {
        IncomeListFragment fragment = this.fragment;
        if (!ResponseHelper.isSuccess(response)) {
            ResponseHelper.handleError(response);
            if (fragment.hasMore) {
                fragment.loadService.showCallback(ErrorCallback.class);
            } else {
                finishFailed();
            }
            return;
        }
        List list = ((ListBack) response.getData()).records;
        if (fragment.page == 1) {
            fragment.items.clear();
            fragment.items.addAll(list);
            fragment.binding.refreshLayout.finishRefresh();
            if (fragment.items.size() != 0 && list.size() < fragment.pageSize) {
                fragment.binding.refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            fragment.items.addAll(list);
            fragment.binding.refreshLayout.finishLoadMore();
            if (list.size() < fragment.pageSize) {
                fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.hasMore) {
            fragment.loadService.showSuccess();
        }
        fragment.hasMore = false;
    }

    /** A failed page finishes its refresh or load-more; a failed load-more steps the page back. */
    private void finishFailed() {
        IncomeListFragment fragment = this.fragment;
        if (fragment.page == 1) {
            fragment.binding.refreshLayout.finishRefresh();
        } else {
            fragment.page--;
            fragment.binding.refreshLayout.finishLoadMore();
        }
    }
}
