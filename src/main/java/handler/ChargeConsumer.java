/*
 * Handles the results of ChargeListFragment's charge-record requests. Successful pages and
 * failures both stop the refresh layout's spinner. fragment.hasMore works as a first-load flag:
 * the load service switches to success or error only while it is still true, and a success clears
 * it.
 */
package handler;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.ChargeListFragment;

import helper.ResponseHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Charge records of ChargeListFragment: modes 0 (recharges) and 2 (unlocks) take a page, 1 and 3 are their errors. Page 1 replaces the items and later pages append;
 * a page shorter than pageSize ends paging. Only the first load switches the page from its load
 * state, as InviteListConsumer does for the invite records.
 */
public final class ChargeConsumer implements Consumer {
    public final ChargeListFragment fragment;
    public final int mode;

    public ChargeConsumer(ChargeListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        // Only modes 0 and 2 are read as a BaseResponse; every other mode is cast to Throwable, so
        // consumers of modes 1 and 3 may only be subscribed as error handlers.
        if (this.mode == 0 || this.mode == 2) {
            onPage((BaseResponse) obj);
            return;
        }
        ((Throwable) obj).printStackTrace();
        finishFailed();
        if (this.fragment.hasMore) {
            this.fragment.loadService.showCallback(ErrorCallback.class);
        }
    }

    public final void onPage(BaseResponse response) {
        ChargeListFragment fragment = this.fragment;
        if (!ResponseHelper.isSuccess(response)) {
            ResponseHelper.handleError(response);
            finishFailed();
            if (fragment.hasMore) {
                fragment.loadService.showCallback(ErrorCallback.class);
            }
            return;
        }
        List list = ((ListBack) response.getData()).records;
        if (fragment.page == 1) {
            fragment.items.clear();
            fragment.items.addAll(list);
            fragment.binding.refreshLayout.finishRefresh();
            // With pageSize 10, a first page of 4 records ends paging. An empty first page leaves
            // load-more open, because items is then empty.
            if (fragment.items.size() != 0 && list.size() < fragment.pageSize) {
                fragment.binding.refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            fragment.items.addAll(list);
            fragment.binding.refreshLayout.finishLoadMore();
            // With pageSize 10, a full page of 10 keeps load-more open even if no records remain;
            // the next, empty page then closes it.
            if (list.size() < fragment.pageSize) {
                fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.hasMore) {
            fragment.loadService.showSuccess();
        }
        // Cleared after any successful page, so later loads leave the load service's current view
        // alone.
        fragment.hasMore = false;
    }

    private void finishFailed() {
        ChargeListFragment fragment = this.fragment;
        if (fragment.page == 1) {
            fragment.binding.refreshLayout.finishRefresh();
        } else {
            // Rolls back the increment made by ChargeRefreshListener.onLoadMore. If page 3 fails,
            // page goes back to 2, and the next load-more asks for page 3 again.
            fragment.page--;
            fragment.binding.refreshLayout.finishLoadMore();
        }
    }
}
