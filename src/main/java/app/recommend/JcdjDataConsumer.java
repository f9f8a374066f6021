/*
 * Handles the outcome of the JCDJFragment video list request: kind 0 receives the response and any
 * other kind receives the thrown error. A successful page is appended behind the rows already
 * shown, diffed with DiffUtil against the current list, and copied into fragment.videoList before
 * the diff is dispatched to videoAdapter. Both paths stop the refresh and load-more spinners, and
 * hasMore decides whether the load service switches its view.
 */
package app.recommend;

import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;

import app.idle.IdleDispatcher;
import toast.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * JCDJFragment 视频列表请求的结果与出错回调。
 */
public final class JcdjDataConsumer implements Consumer {
    /** 0: 列表请求结果回调；其他: 列表请求出错回调 */
    public final int kind;
    public final JCDJFragment fragment;

    public JcdjDataConsumer(JCDJFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0: {
                // 列表请求结果
                BaseResponse<ListBack<VideoBack>> baseResponse = (BaseResponse<ListBack<VideoBack>>) o;
                // The spinners are stopped before the response is checked, so they stop whether or
                // not the call succeeded.
                fragment.binding.refreshLayout.finishRefresh();
                fragment.binding.refreshLayout.finishLoadMore();
                if (fragment.responseHelper.isSuccess(baseResponse)) {
                    ListBack<VideoBack> listBack = baseResponse.getData();
                    // A page-1 result is a fresh load: the old rows are dropped first, so the
                    // merge below starts from an empty list and the diff reports every row as new.
                    if (fragment.page == 1) {
                        fragment.videoList.clear();
                        fragment.videoAdapter.notifyDataSetChanged();
                    }
                    int pageCount = listBack.records.size();
                    // Prepending the current rows turns records into the full list. For example,
                    // with 20 rows shown and a 20-row page, records holds 40 rows and the diff
                    // sees the old 20 followed by the 20 new ones.
                    listBack.records.addAll(0, fragment.videoList);
                    List<VideoBack> newList = listBack.records;
                    JCDJFragment.MyDiffCallback diffCallback = new JCDJFragment.MyDiffCallback();
                    diffCallback.oldList = fragment.videoList;
                    diffCallback.newList = newList;
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
                    // videoList is replaced only after calculateDiff has read it as the old list.
                    // Clearing it earlier would make the diff compare against nothing.
                    fragment.videoList.clear();
                    fragment.videoList.addAll(newList);
                    diffResult.dispatchUpdatesTo(fragment.videoAdapter);
                    if (fragment.page == 1) {
                        fragment.binding.recyvlerview.getLayoutManager().scrollToPosition(0);
                    }
                    // pageCount was taken before the rows were prepended, so this compares only
                    // this page's count with pageSize.
                    if (pageCount < fragment.pageSize) {
                        fragment.videoAdapter.setFooterView(fragment.footView);
                        fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        fragment.binding.refreshLayout.setEnableLoadMore(false);
                    }
                    // The success view and the idle task run only if hasMore was already true on
                    // entry. The flag is then set true, so every later success runs them.
                    if (fragment.hasMore) {
                        fragment.loadService.showSuccess();
                        Looper.myQueue().addIdleHandler(new IdleDispatcher(fragment, 6));
                    }
                    fragment.hasMore = true;
                } else {
                    if (fragment.hasMore) {
                        fragment.loadService.showCallback(ErrorCallback.class);
                    }
                    fragment.responseHelper.showError(baseResponse);
                }
                break;
            }
            default: {
                // 列表请求出错
                Throwable e = (Throwable) o;
                e.printStackTrace();
                ToastUtils.show(fragment.context, "网络异常，请稍后再试");
                if (fragment.hasMore) {
                    fragment.loadService.showCallback(ErrorCallback.class);
                }
                fragment.binding.refreshLayout.finishRefresh();
                fragment.binding.refreshLayout.finishLoadMore();
                break;
            }
        }
    }
}
