/*
 * Fills SearchRankFragment's rank list from a response and switches its load state between
 * content, empty and error. Action 0 takes a BaseResponse holding a ListBack and replaces the list
 * rather than appending to it. Action 1 and the default take a Throwable and differ in whether
 * they show the error page or close LoadingDialog.
 */
package app.handler;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.SearchRankFragment;

import apm.util.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import toast.ToastUtils;

public final class SearchRankConsumer implements Consumer {
    public final int action;
    public final SearchRankFragment fragment;

    public SearchRankConsumer(SearchRankFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        List list;
        switch (this.action) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = SearchRankFragment.DEFAULT_INDEX;
                this.fragment.presenter.getClass();
                if (helper.ResponseHelper.isSuccess(baseResponse)) {
                    list = ((ListBack) baseResponse.getData()).records;
                    // The list is cleared and refilled before it is handed to setList, so the
                    // empty check below sees only the new records.
                    this.fragment.list.clear();
                    this.fragment.list.addAll(list);
                    this.fragment.adapter.setList(this.fragment.list);
                    // Zero records show EmptyStateView instead of an empty list.
                    if (this.fragment.list.size() == 0) {
                        this.fragment.loadService.showCallback(EmptyStateView.class);
                        return;
                    }
                    this.fragment.loadService.showSuccess();
                    return;
                }
                // A failed response switches to the error state before handleError runs.
                this.fragment.loadService.showCallback(ErrorCallback.class);
                this.fragment.presenter.getClass();
                helper.ResponseHelper.handleError(baseResponse);
                return;
            }
            case 1: {
                Throwable th = (Throwable) obj;
                int i = SearchRankFragment.DEFAULT_INDEX;
                this.fragment.getClass();
                th.printStackTrace();
                this.fragment.loadService.showCallback(ErrorCallback.class);
                ToastUtils.show(this.fragment.context, "网络异常，请稍后再试");
                return;
            }
            // The default error path keeps the current page state; it only reports the failure and
            // closes the dialog.
            default: {
                Throwable th = (Throwable) obj;
                int i = SearchRankFragment.DEFAULT_INDEX;
                this.fragment.getClass();
                th.printStackTrace();
                ToastUtils.show(this.fragment.context, "网络异常，请稍后再试");
                LoadingDialog.dismiss();
                return;
            }
        }
    }
}
