/*
 * Handles a paged list request for a category fragment. Type 0 takes the response and any other
 * type takes a Throwable. On success the new page is appended after the fragment's dataList, and
 * DiffUtil works out the adapter updates. The refresh layout is finished, and it is set to
 * no-more-data when a page comes back short. The fragment's hasMore flag decides whether the
 * loadService state is touched; it stays false until the first successful response.
 */
package app.recommend;

import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;

import app.idle.IdleDispatcher;
import helper.ResponseHelper;
import toast.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class JCCommonListConsumer implements Consumer {
    public final int type;
    public final JCCommonFragment fragment;

    public JCCommonListConsumer(JCCommonFragment jCCommonFragment, int type) {
        this.type = type;
        this.fragment = jCCommonFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        JCCommonFragment jCCommonFragment = this.fragment;
        switch (type) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                // Both spinners are stopped before the result is checked, so the layout never
                // stays in a refreshing or loading state, whether the load worked or failed.
                int defaultRow = JCCommonFragment.DEFAULT_ROW;
                ((FmHomeotherBinding) jCCommonFragment.binding).refreshLayout.finishRefresh();
                ((FmHomeotherBinding) jCCommonFragment.binding).refreshLayout.finishLoadMore();
                jCCommonFragment.presenter.getClass();
                if (ResponseHelper.isSuccess(baseResponse)) {
                    ListBack listBack = (ListBack) baseResponse.getData();
                    // Page 1 is a refresh: the old rows are cleared and the adapter told, so the
                    // diff below starts from an empty old list.
                    if (jCCommonFragment.page == 1) {
                        jCCommonFragment.dataList.clear();
                        jCCommonFragment.adapter.notifyDataSetChanged();
                    }
                    // The count is taken before the old rows are prepended. Example: dataList
                    // holds 20 rows and the page brings 10, so pageCount is 10 and records ends up
                    // with 30, the old 20 first.
                    int pageCount = listBack.records.size();
                    listBack.records.addAll(0, jCCommonFragment.dataList);
                    List records = listBack.records;
                    ArrayList arrayList = jCCommonFragment.dataList;
                    JCCommonFragment.MyDiffCallback myDiffCallback = new JCCommonFragment.MyDiffCallback();
                    myDiffCallback.oldList = arrayList;
                    myDiffCallback.newList = records;
                    // oldList is the fragment's dataList itself, so the diff must be computed
                    // before dataList is cleared and refilled; done the other way, the diff would
                    // see the new list on both sides.
                    DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(myDiffCallback);
                    jCCommonFragment.dataList.clear();
                    jCCommonFragment.dataList.addAll(records);
                    // Updates are dispatched only after dataList holds the merged rows, so the
                    // adapter reads the new contents when it rebinds.
                    calculateDiff.dispatchUpdatesTo(jCCommonFragment.adapter);
                    if (jCCommonFragment.page == 1) {
                        ((FmHomeotherBinding) jCCommonFragment.binding).recyvlerview.getLayoutManager().scrollToPosition(0);
                    }
                    // When this page holds fewer than pageSize items, the footer is shown and
                    // load-more is switched off.
                    if (pageCount < jCCommonFragment.pageSize) {
                        // Example: with a pageSize of 20, a page of 12 records sets the footer and
                        // stops load-more, while a page of exactly 20 keeps load-more on.
                        jCCommonFragment.adapter.setFooterView(jCCommonFragment.footView);
                        ((FmHomeotherBinding) jCCommonFragment.binding).refreshLayout.finishLoadMoreWithNoMoreData();
                        ((FmHomeotherBinding) jCCommonFragment.binding).refreshLayout.setEnableLoadMore(false);
                    }
                    // hasMore is set true only after this check, so the first successful response
                    // skips showSuccess and the idle handler, and each later success runs them.
                    if (jCCommonFragment.hasMore) {
                        jCCommonFragment.loadService.showSuccess();
                        Looper.myQueue().addIdleHandler(new IdleDispatcher(jCCommonFragment, 5));
                    }
                    jCCommonFragment.hasMore = true;
                    return;
                }
                // Failures change the loadService state only once a load has already succeeded
                // (hasMore true).
                if (jCCommonFragment.hasMore) {
                    jCCommonFragment.loadService.showCallback(ErrorCallback.class);
                }
                jCCommonFragment.presenter.getClass();
                ResponseHelper.handleError(baseResponse);
                return;
            default:
                // Errors show a toast and also stop the refresh and load-more spinners, since type
                // 0 stops them only when a response arrives.
                Throwable th = (Throwable) obj;
                int defaultRow2 = JCCommonFragment.DEFAULT_ROW;
                jCCommonFragment.getClass();
                th.printStackTrace();
                ToastUtils.show(jCCommonFragment.context, "网络异常，请稍后再试");
                if (jCCommonFragment.hasMore) {
                    jCCommonFragment.loadService.showCallback(ErrorCallback.class);
                }
                ((FmHomeotherBinding) jCCommonFragment.binding).refreshLayout.finishRefresh();
                ((FmHomeotherBinding) jCCommonFragment.binding).refreshLayout.finishLoadMore();
                return;
        }
    }
}
