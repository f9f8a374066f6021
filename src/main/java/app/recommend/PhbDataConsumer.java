/*
 * Handles the outcome of the JCPHBCommonFragment video list request: kind 0 receives the response
 * and any other kind the thrown error. A successful page is merged behind the current rows, diffed
 * with DiffUtil and dispatched to listAdapter. loadOnCreate gates the load-service view. Here the
 * spinners are stopped after the response has been handled, and there is no scroll back to the
 * top.
 */
package app.recommend;

import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;

import app.idle.IdleDispatcher;
import toast.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * JCPHBCommonFragment 视频列表请求的结果与出错回调。
 */
public final class PhbDataConsumer implements Consumer {
    public final int kind;
    public final JCPHBCommonFragment fragment;

    public PhbDataConsumer(JCPHBCommonFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0: {
                BaseResponse<ListBack<VideoBack>> response = (BaseResponse<ListBack<VideoBack>>) o;
                if (fragment.responseHelper.isSuccess(response)) {
                    ListBack<VideoBack> listBack = response.getData();
                    // On page 1 the shown rows are cleared first, so the merged list holds only
                    // the new page.
                    if (fragment.page == 1) {
                        fragment.videoList.clear();
                        fragment.listAdapter.notifyDataSetChanged();
                    }
                    int pageCount = listBack.records.size();
                    // The records list becomes the whole list. For example, 15 shown rows plus a
                    // 15-row page give 30 rows, with the old 15 first.
                    listBack.records.addAll(0, fragment.videoList);
                    List<VideoBack> newList = listBack.records;
                    JCPHBCommonFragment.MyDiffCallback diffCallback = new JCPHBCommonFragment.MyDiffCallback();
                    diffCallback.oldList = fragment.videoList;
                    diffCallback.newList = newList;
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
                    // videoList is overwritten only after calculateDiff has used it as the old
                    // list.
                    fragment.videoList.clear();
                    fragment.videoList.addAll(newList);
                    diffResult.dispatchUpdatesTo(fragment.listAdapter);
                    // Compares only this page's count, not the combined count, with pageSize.
                    if (pageCount < fragment.pageSize) {
                        fragment.listAdapter.setFooterView(fragment.footView);
                        fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The success view and the idle task need loadOnCreate to be true already on
                    // entry. It is then set true for every later success.
                    if (fragment.loadOnCreate) {
                        fragment.loadService.showSuccess();
                        Looper.myQueue().addIdleHandler(new IdleDispatcher(fragment, 7));
                    }
                    fragment.loadOnCreate = true;
                } else {
                    if (fragment.loadOnCreate) {
                        fragment.loadService.showCallback(ErrorCallback.class);
                    }
                    fragment.responseHelper.showError(response);
                }
                // Both spinners stop on success and on a failed response alike, after the list and
                // footer are updated.
                fragment.binding.refreshLayout.finishRefresh();
                fragment.binding.refreshLayout.finishLoadMore();
                break;
            }
            default: {
                Throwable e = (Throwable) o;
                e.printStackTrace();
                ToastUtils.show(fragment.context, "网络异常，请稍后再试");
                if (fragment.loadOnCreate) {
                    fragment.loadService.showCallback(ErrorCallback.class);
                }
                fragment.binding.refreshLayout.finishRefresh();
                fragment.binding.refreshLayout.finishLoadMore();
                break;
            }
        }
    }
}
