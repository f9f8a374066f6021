package listener;

import android.os.Looper;
import android.view.ViewGroup;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.collect.DzHomement;

import java.util.List;

import app.idle.IdleDispatcher;
import helper.ResponseHelper;
import io.reactivex.functions.Consumer;
import toast.ToastUtils;

/**
 * The answer to the likes page's list request: kind 0 a page of liked titles, any other
 * kind the failure. Page 1 replaces the list and later pages are added to it; a page shorter than
 * pageSize is the last one. Until a first page has loaded, an empty list (with no banner) shows
 * the empty state and a failure the error state.
 */
public final class DzListConsumer implements Consumer<Object> {
    public final DzHomement fragment;
    public final int kind;

    public DzListConsumer(DzHomement fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        DzHomement fragment = this.fragment;
        fragment.binding.refreshLayout.finishRefresh();
        fragment.binding.refreshLayout.finishLoadMore();
        if (kind != 0) {
            ((Throwable) o).printStackTrace();
            ToastUtils.show(fragment.context, "网络异常，请稍后再试");
            if (fragment.pendingInit) {
                fragment.loadService.showCallback(ErrorCallback.class);
            }
            return;
        }
        BaseResponse response = (BaseResponse) o;
        if (!ResponseHelper.isSuccess(response) || response.getCode() != 200) {
            if (fragment.pendingInit) {
                fragment.loadService.showCallback(ErrorCallback.class);
            }
            ResponseHelper.handleError(response);
            return;
        }
        List records = ((ListBack) response.getData()).records;
        if (fragment.page == 1) {
            fragment.list.clear();
        }
        fragment.list.addAll(records);
        fragment.adapter.notifyDataSetChanged();
        if (records.size() < fragment.pageSize) {
            if (fragment.footView.getParent() != null) {
                ((ViewGroup) fragment.footView.getParent()).removeView(fragment.footView);
            }
            fragment.adapter.addFooterView(fragment.footView);
            fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (fragment.list.isEmpty() && fragment.bannerRoot == null) {
            fragment.loadService.showCallback(EmptyStateView.class);
        } else {
            fragment.loadService.showSuccess();
        }
        if (fragment.pendingInit) {
            // The first page's rows are animated in once the main thread is idle.
            Looper.myQueue().addIdleHandler(new IdleDispatcher(fragment, 3));
        }
        fragment.pendingInit = false;
    }
}
