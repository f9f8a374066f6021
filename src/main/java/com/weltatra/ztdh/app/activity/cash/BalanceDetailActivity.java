/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more.
 * initHeadView sets up the title, the back button, a whole-screen load-state wrapper and the
 * refresh listeners. initView binds the adapter to dataList, with an empty view and a footer
 * carrying the 30-day hint. bodyMethod calls requestWithdrawList, which sends pageIndex and
 * pageSize to getWithdrawOrderList on the io scheduler and hands the outcome to
 * WithdrawListConsumer on the main thread. onWithdrawListResult replaces or extends dataList,
 * marks the end of data, and, only while isFirstLoad holds, switches the whole-screen state.
 */
package com.weltatra.ztdh.app.activity.cash;

import loader.LoadService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;
import helper.ResponseHelper;
import handlers.RefreshHandler;
import handlers.WithdrawListConsumer;
import app.cash.listeners.ActionClickListener;
import load.AppL;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.AcBalancedetailBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import window.WindowUtil;

/**
 * 提现明细
 */
public class BalanceDetailActivity extends BaseActivity<AcBalancedetailBinding> {
    /**
     * Shares dataList with onWithdrawListResult, which mutates the list in place and then calls
     * notifyDataSetChanged on this adapter.
     */
    public MultiTypeAdapter adapter;
    public static final int DEFAULT_PAGE_INDEX =0;
    public LoadService navigator;
    /**
     * Stays true until the first successful response. While it is true, success switches navigator
     * to the success state and failure shows ErrorCallback. After that, errors leave the shown
     * list untouched.
     */
    public boolean isFirstLoad=true;
    /**
     * A page with fewer records than this counts as the last one. For example, 25 records on page
     * 1 end the refresh with no more data and add footView.
     */
    public final int pageSize= 40;
    /**
     * The same instance is given to the adapter in initView, so it must be cleared and refilled,
     * never reassigned.
     */
    public final ArrayList dataList = new ArrayList<>();
    /**
     * End-of-data footer. It is removed when page 1 is requested and added back once a short page
     * arrives.
     */
    public View footView;



    @Override
    public final void initHeadView(Bundle savedInstanceState) {

        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActionClickListener(this, 1));
        mViewBinding.titleLayout.title.setText("提现明细");
        // navigator wraps the whole activity, so its success and error states cover the screen
        // rather than only the list.
        navigator = AppL.getLoadSir().wrapTarget(this, new RetryListener(this, 2));
        SmartRefreshLayout refreshLayout = mViewBinding.refreshLayout;
        // Refresh and load-more get separate RefreshHandler instances of the same class.
        refreshLayout.setOnRefreshListener(new RefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new RefreshHandler(this));
    }

    @Override
    public final void initView() {

        adapter = new MultiTypeAdapter(this, dataList);
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.recyclerview.setAdapter(adapter);
        // Inflated here but attached only by onWithdrawListResult once the last page is reached.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview, null);
        adapter.setEmptyView(R.layout.view_common_empty);

        // This second footer holds the "last 30 days only" hint and is attached at startup,
        // separately from footView.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_footview, null);
        TextView tvTips = view1.findViewById(R.id.tv_tips);
        tvTips.setText("仅展示最近30天记录");
        adapter.setFooterView(view1);
    }

    public final void requestWithdrawList() {
        BasePageBean basePageBean =new BasePageBean();
        basePageBean.pageNum=pageIndex;
        basePageBean.pageSize=pageSize;
        // When page 1 is reloaded, the old end-of-data footer is removed so it shows only if the
        // new first page is also short.
        if (pageIndex == 1) {
            adapter.removeFooterView(footView);
        }
        getApiService().getWithdrawOrderList(basePageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawListConsumer(this, 0), new WithdrawListConsumer(this, 1))
                .isDisposed();

    }
    public static void onWithdrawListResult(BalanceDetailActivity activity, BaseResponse result) {
        if (ResponseHelper.isSuccess(result)) {
            ListBack listBack = (ListBack) result.getData();
            List records = listBack.records;
            // pageIndex is read at response time, so it must not change between the request and
            // its result.
            int pageNum = activity.pageIndex;
            int recordsSize = records.size();
            ArrayList targetList = activity.dataList;

            // Page 1 replaces the list and ends the refresh. Any other page appends and ends the
            // load-more.
            if (pageNum == 1) {
                targetList.clear();
                targetList.addAll(records);
                activity.mViewBinding.refreshLayout.finishRefresh();

                // An empty first page gets no end footer, which leaves the adapter's empty view
                // alone on screen.
                if (targetList.size() != 0) {
                    // 没有更多数据
                    if (recordsSize < activity.pageSize) {
                        activity.mViewBinding.refreshLayout.finishRefreshWithNoMoreData();
                        activity.adapter.setFooterView(activity.footView);
                    }
                }
            } else {
                // Later pages are appended to what is already shown. If records is empty, it adds
                // nothing and falls through to the no-more-data case.
                targetList.addAll(records);
                activity.mViewBinding.refreshLayout.finishLoadMore();

                if (recordsSize < activity.pageSize) {
                    // 没有更多数据
                    activity.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    activity.adapter.setFooterView(activity.footView);
                }
            }
            // A single full rebind after either branch, covering both the clear-and-refill and the
            // append paths.
            activity.adapter.notifyDataSetChanged();
            if (activity.isFirstLoad){
                activity.navigator.showSuccess();
            }
            activity.isFirstLoad=false;
        } else {
            // 处理错误情况
            ResponseHelper.handleError(result);
            // Only a failure before any success shows the error page. Later failures rely on
            // handleError alone.
            if (activity.isFirstLoad){
                activity.navigator.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public final void bodyMethod() {

        requestWithdrawList();
    }




}
