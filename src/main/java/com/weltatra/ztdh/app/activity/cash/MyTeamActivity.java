/*
 * Shows the user's team: a statistics header and a paged list of invited users with
 * pull-to-refresh and load-more. bodyMethod starts both requests. loadStatistics asks for the
 * header figures that onStatisticResponse writes into six text views. loadInvites asks for the
 * page named by pageIndex, 40 rows at a time, and onInviteListResponse either replaces the list
 * with it (page 1) or appends it. The shared records list backs the MultiTypeAdapter, firstLoad
 * decides when pageHelper switches state, and an event tagged refresh_team reloads just the
 * header.
 */
package com.weltatra.ztdh.app.activity.cash;

import loader.LoadService;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.cash.listeners.ShortCoinSubscriber;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;

import app.hub.MultiHandler;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.TeamStatisticBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.AcMyTeamBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.cash.handlers.MyTeamResponseConsumer;
import app.cash.handlers.MyTeamRefreshListener;
import app.cash.handlers.MyTeamClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import helper.ResponseHelper;

import org.simple.eventbus.Subscriber;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import window.WindowUtil;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity<AcMyTeamBinding> {
    public final static Logger logger = LoggerFactory.getLogger(MyTeamActivity.class);

    /**
     * A raw list shared with the adapter: onInviteListResponse replaces it on page 1, appends to
     * it on later pages, then notifies the adapter.
     */
    public final ArrayList records = new ArrayList<>();
    public MultiTypeAdapter adapter;
    /**
     * The number of rows asked for per page, and a page shorter than this is taken as the last
     * one.
     */
    public final int pageSize = 40;
    /**
     * This stays true until the first successful list response. A failed response leaves it true,
     * so a later failure still shows the error state.
     */
    public boolean firstLoad = true;
    public LoadService pageHelper;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        // pageHelper must exist before the first list response, because that response always runs
        // with firstLoad true and uses it. RetryListener gets this activity and code 3.
        pageHelper = MultiHandler.getInstance().wrapTarget(mViewBinding.refreshLayout, new RetryListener(this, 3));
        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new MyTeamClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("邀请好友");
        mViewBinding.titleLayout.rightTv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.rightTv.setText("邀请奖励");
        mViewBinding.titleLayout.rightTv.setOnClickListener(new MyTeamClickListener(this, 1));
        mViewBinding.tvInvite.setOnClickListener(new MyTeamClickListener(this, 2));
        mViewBinding.tvInviteTip.setOnClickListener(new MyTeamClickListener(this, 3));
    }

    /**
     * Each of these returns the activity's mContext, giving three names for the same object.
     */
    public static Context contextOf(MyTeamActivity activity) {
        return activity.mContext;
    }

    public static Context getContextOf(MyTeamActivity activity) {
        return activity.mContext;
    }

    public static Context activityContext(MyTeamActivity activity) {
        return activity.mContext;
    }

    @Override
    public final void initView() {
        SmartRefreshLayout refreshLayout = mViewBinding.refreshLayout;
        // The same listener class is created twice: once for pull-to-refresh and once for
        // load-more.
        refreshLayout.setOnRefreshListener(new MyTeamRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyTeamRefreshListener(this));
        adapter = new MultiTypeAdapter(this, records);
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.recyclerview.setAdapter(adapter);
        // An empty records list shows view_common_empty instead of rows.
        adapter.setEmptyView(R.layout.view_common_empty);
    }

    public final void loadInvites() {
        BasePageBean pageBean = new BasePageBean();
        pageBean.condition = new BasePageBean.ConditionBean();
        // pageIndex is not changed in this class. It is read here and again in
        // onInviteListResponse to tell a refresh (1) from a load-more.
        pageBean.pageNum = pageIndex;
        pageBean.pageSize = pageSize;
        pageBean.toString();
        getApiService().getInviteList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyTeamResponseConsumer(this, 1), new MyTeamResponseConsumer(this, 2))
                .isDisposed();
    }

    public static void onInviteListResponse(MyTeamActivity activity, BaseResponse<ListBack> listBackBaseResponse) {
        // On failure the refresh control is still closed: the first load shows the error state and
        // shuts off load-more, a page-1 request ends the refresh as failed, and any other page
        // ends the load-more as failed.
        if (!ResponseHelper.isSuccess(listBackBaseResponse)) {
            ResponseHelper.handleError(listBackBaseResponse);
            if (activity.firstLoad) {
                activity.pageHelper.showCallback(ErrorCallback.class);
                activity.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (activity.pageIndex == 1) {
                activity.mViewBinding.refreshLayout.finishRefresh(false);
            } else {
                activity.mViewBinding.refreshLayout.finishLoadMore(false);
            }
            return;
        }
        List recordBeans = listBackBaseResponse.getData().records;
        // Page 1 replaces everything. If 25 rows come back, records holds 25, and since 25 < 40 no
        // more data is flagged. If 0 rows come back, records is empty, no flag is set, and the
        // empty view shows.
        if (activity.pageIndex == 1) {
            activity.records.clear();
            activity.records.addAll(recordBeans);
            activity.mViewBinding.refreshLayout.finishRefresh();
            if (activity.records.size() != 0 && recordBeans.size() < activity.pageSize) {
                activity.mViewBinding.refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            // Later pages append. A page 2 with 40 rows keeps load-more on, and a page 3 with 12
            // rows gives 92 records and ends it, since 12 < 40.
            activity.records.addAll(recordBeans);
            activity.mViewBinding.refreshLayout.finishLoadMore();
            if (recordBeans.size() < activity.pageSize) {
                activity.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        activity.adapter.notifyDataSetChanged();
        // Only the first success switches pageHelper to its success state, and after that only the
        // refresh layout reports progress.
        if (activity.firstLoad) {
            activity.pageHelper.showSuccess();
        }
        activity.firstLoad = false;
    }

    @Subscriber(tag = "refresh_team")
    private void refresh(String message) {
        loadStatistics();
    }

    @Override
    public final void bodyMethod() {
        loadStatistics();
        loadInvites();
    }

    public final void loadStatistics() {
        // Success goes to MyTeamResponseConsumer with code 0 and errors to ShortCoinSubscriber
        // with code 4, both on the main thread.
        getApiService().getStatisticTotal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyTeamResponseConsumer(this, 0), new ShortCoinSubscriber(4))
                .isDisposed();
    }

    public static void onStatisticResponse(MyTeamActivity activity, BaseResponse<TeamStatisticBean> response) {
        // Code 200 writes all six figures from one data object. Any other code goes to
        // ResponseHelper.handleError and keeps the old figures.
        if (response.getCode() == 200) {
            activity.mViewBinding.ivTotal.setText(response.getData().total);
            activity.mViewBinding.ivToadyTotal.setText(response.getData().todayTotal);
            activity.mViewBinding.lineNum.setText(response.getData().performance);
            activity.mViewBinding.allNum.setText(response.getData().performanceTotal);
            activity.mViewBinding.totleCoin.setText(response.getData().totalCoin);
            activity.mViewBinding.totleCrash.setText(response.getData().totalIncome);
        } else {
            ResponseHelper.handleError(response);
        }
    }

    /**
     * The same accessors under the names the listeners and the team list call them by.
     */
    public static Context getContext(MyTeamActivity activity) {
        return contextOf(activity);
    }

    public static Context getContextAlt(MyTeamActivity activity) {
        return getContextOf(activity);
    }

    public static Context getContextAltTwo(MyTeamActivity activity) {
        return activityContext(activity);
    }
}
