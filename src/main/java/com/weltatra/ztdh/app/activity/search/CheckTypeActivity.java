/*
 * Shows a category filter screen: a row of categories, filter groups for the chosen category, four
 * sort options and a paged video list with pull-to-refresh and load-more. bodyMethod fills the
 * sort options and requests the categories. onTypeListResult marks the category at typeIndex, and
 * buildFilterList turns its children into filter groups and then calls loadCheckList.
 * loadCheckList turns typeIndex, sortIndex, filterList and the inherited pageIndex into a page
 * request and a summary tag, and onCheckListResult appends each page to videoList through
 * DiffUtil. Responses reach the static handlers through RetryListener instances, and firstLoad
 * decides whether a failure replaces the whole screen with the error view.
 */
package com.weltatra.ztdh.app.activity.search;

import loader.LoadService;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RetryListener;

import com.google.android.material.appbar.AppBarLayout;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.CheckTypePageBean;
import com.library.net.bean.ListBack;
import com.library.net.bean.OtherTopBean;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.AcChecktypeBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import search.AdListenerImpl;
import search.CoinCountdownTimer;
import search.ErrorConsumer;
import search.HeadBackListener;
import app.idle.IdleDispatcher;
import search.TitleClickListener;

import app.hub.MultiHandler;

import app.ui.VideoHelper;

import apm.util.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import helper.ResponseHelper;

import window.WindowUtil;

public class CheckTypeActivity extends BaseActivity<AcChecktypeBinding> {

    /**
     * Index into typeList. It must be a valid index when onTypeListResult and loadCheckList run,
     * because both call typeList.get(typeIndex).
     */
    public int typeIndex = DEFAULT_VALUE;
    /**
     * Index into sortList, which bodyMethod fills with four entries, so the valid range is 0 to 3.
     */
    public int sortIndex = DEFAULT_VALUE;
    /**
     * Every page loaded so far, in order. It is cleared when page 1 arrives and extended by each
     * later page.
     */
    public final ArrayList<VideoBack> videoList = new ArrayList<>();
    public CoinCountdownTimer listAdapter;
    public final ArrayList<OtherTopBean> sortList = new ArrayList<>();
    /**
     * Used both as the requested page size and as the end test: a page with fewer than 40 records
     * is treated as the last one.
     */
    public final int pageSize = 40;
    /**
     * One group per child of the selected category. Position 0 of each group is a synthetic "all"
     * option that buildFilterList adds.
     */
    public final ArrayList<CheckTypeBack.ChildrenDTO> filterList = new ArrayList<>();
    public AdListenerImpl typeAdapter;
    public ErrorConsumer hotAdapter;
    /**
     * Footer shown once the last page is reached. reloadList removes it again.
     */
    public View footView;
    /**
     * Stays true until the first successful list response. While it is true, failures show the
     * full-screen ErrorCallback and page 1 shows no loading dialog.
     */
    public boolean firstLoad = true;
    public LoadService loadService;
    public List<CheckTypeBack> typeList;
    public ErrorConsumer topAdapter;
    /**
     * Holds the type and list requests so that onDestroy can dispose them and their consumers stop
     * receiving results.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        loadService = MultiHandler.getInstance().wrapTarget(mViewBinding.refreshLayout, new RetryListener(this, 6));
        /**
         * 头部布局
         */
        mViewBinding.titleLayout.leftIv.setOnClickListener(new TitleClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("分类筛选");
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_recommend_search);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new TitleClickListener(this, 1));

        // topAdapter later shows typeList and hotAdapter shows sortList. Both are ErrorConsumer
        // instances, told apart only by their integer code.
        topAdapter = new ErrorConsumer(this,1);
        mViewBinding.topRecyvlerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.topRecyvlerview.setAdapter(topAdapter);

        typeAdapter = new AdListenerImpl(this);
        mViewBinding.typeRecyvlerview.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.typeRecyvlerview.setAdapter(typeAdapter);

        hotAdapter = new ErrorConsumer(this,0);
        mViewBinding.hotRecyvlerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.hotRecyvlerview.setAdapter(hotAdapter);

        listAdapter = new CoinCountdownTimer(this, videoList);
        // Inflated with no parent so it can be attached as a list footer later.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview, null);
        // Separate HeadBackListener instances serve item clicks, refresh and load-more.
        listAdapter.setOnItemClickListener(new HeadBackListener(this));

        VideoHelper.initRecyclerView(mViewBinding.recyclerview);
        mViewBinding.recyclerview.setAdapter(listAdapter);
        listAdapter.setEmptyView(R.layout.view_common_empty);


        //设置下拉刷新监听
        SmartRefreshLayout refreshLayout = mViewBinding.refreshLayout;
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new HeadBackListener(this));
        refreshLayout.setOnLoadMoreListener(new HeadBackListener(this));

        // verticalOffset runs from 0 when the app bar is expanded down to minus its height when it
        // is collapsed. For example, with a height of 300 and an offset of -300 the sum is 0, so
        // the collapsed tag bar is shown. Both branches set the same status bar flag, so only the
        // visibility differs.
        mViewBinding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //完全收起时 height + verticalOffset = 0
            if (appBarLayout.getHeight() + verticalOffset == 0) {
                mViewBinding.llTag.setVisibility(View.VISIBLE);//显示隐藏栏
                WindowUtil.setLightStatusBar(getWindow(), false);
            } else {
                mViewBinding.llTag.setVisibility(View.INVISIBLE);
                WindowUtil.setLightStatusBar(getWindow(), false);
            }
        });
        mViewBinding.llTag.setOnClickListener(new TitleClickListener(this, 2));

    }

    public final void loadCheckList() {
        // The loading dialog appears only for page 1 after the first load. The first load is
        // covered by loadService, and later pages are covered by the refresh layout's load-more
        // state.
        if (pageIndex == 1) {
            if (!firstLoad){
                LoadingDialog.show(mContext, true);
            }
        }
        CheckTypePageBean checkTypePageBean = new CheckTypePageBean();
        checkTypePageBean.pageNum = pageIndex;
        checkTypePageBean.pageSize = pageSize;
        CheckTypePageBean.ConditionBean conditionBean = new CheckTypePageBean.ConditionBean();
        // typeList is null until onTypeListResult succeeds, so this method must not run before
        // that point.
        conditionBean.typeId = typeList.get(typeIndex).id;
        conditionBean.sreecnTypeEnum = sortList.get(sortIndex).getClassify();
        // The "all" option carries its group's name. For example, category X with groups 地区 and 年份
        // both left on "all" and sort 最新 gives the tag "X · 地区 · 年份 · 最新".
        StringBuffer sbufTag = new StringBuffer();
        sbufTag.append(typeList.get(typeIndex).name + " · ");
        // These three category names send one classify value. Every other category sends region
        // and year.
        if (!typeList.get(typeIndex).name.equals("短剧") && !typeList.get(typeIndex).name.equals("小说") && !typeList.get(typeIndex).name.equals("漫画")) {
            //其他
            for (int j = 0; j < filterList.size(); j++) {
                for (int f = 0; f < filterList.get(j).children.size(); f++) {
                    if (filterList.get(j).children.get(f).isSelect) {
                        // A selected option is always followed by " · ", since the sort label
                        // comes after it.
                        sbufTag.append(filterList.get(j).children.get(f).name + " · ");
                        // Only groups named 地区 and 年份 set request fields. A selection in any other
                        // group changes only the tag text.
                        if (filterList.get(j).name.equals("地区")) {
                            //0是全部,直接传空值
                            if (f == 0) {
                                conditionBean.region = "";
                            } else {
                                conditionBean.region = filterList.get(j).children.get(f).name;
                            }
                        } else if (filterList.get(j).name.equals("年份")) {
                            //0是全部,直接传空值
                            if (f == 0) {
                                conditionBean.year = "";
                            } else {
                                conditionBean.year = filterList.get(j).children.get(f).name;
                            }
                        }
                    }
                }
            }
        }else {
            //短剧、小说、漫画
            for (int j = 0; j < filterList.size(); j++) {
                for (int f = 0; f < filterList.get(j).children.size(); f++) {
                    if (filterList.get(j).children.get(f).isSelect) {
                        sbufTag.append(filterList.get(j).children.get(f).name + " · ");
                        //0是全部,不传
                        if (f != 0) {
                            conditionBean.classify = filterList.get(j).children.get(f).name;
                        }
                    }
                }
            }
        }
        sbufTag.append(sortList.get(sortIndex).getType());
        mViewBinding.tvTag.setText(sbufTag.toString());
        checkTypePageBean.condition = conditionBean;
        checkTypePageBean.toString();
        // RetryListener code 2 receives the page response and code 3 receives any error.
        disposables.add(getApiService().checkList(checkTypePageBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RetryListener(this,2),new RetryListener(this,3)));
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public final void bodyMethod() {
        // Cleared first so that calling this method again does not duplicate the four entries. The
        // first entry is preselected to match the default sortIndex of 0.
        sortList.clear();
        OtherTopBean bean1 = new OtherTopBean();
        bean1.setType("最新");
        bean1.setClassify("NEWEST");
        bean1.setSelected(true);
        OtherTopBean bean2 = new OtherTopBean();
        bean2.setType("人气");
        bean2.setClassify("POPULARITY");
        bean2.setSelected(false);
        OtherTopBean bean3 = new OtherTopBean();
        bean3.setType("口碑");
        bean3.setSelected(false);
        bean3.setClassify("COLLECT");
        OtherTopBean bean4 = new OtherTopBean();
        bean4.setType("热搜");
        bean4.setSelected(false);
        bean4.setClassify("HOT");
        sortList.add(bean1);
        sortList.add(bean2);
        sortList.add(bean3);
        sortList.add(bean4);
        hotAdapter.setList(sortList);
        // RetryListener code 0 receives the category response and code 1 receives any error.
        disposables.add(getApiService().checkTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RetryListener(this,0),new RetryListener(this,1)));
    }

    public final void buildFilterList() {
        //其他的筛选条件
        List<CheckTypeBack.ChildrenDTO> children = typeList.get(typeIndex).children;
        filterList.clear();
        for (int i = 0; i < children.size(); i++) {
            ArrayList<CheckTypeBack.ChildrenDTO.ChildrenBean> list = new ArrayList<>();
            //添加全部按钮
            CheckTypeBack.ChildrenDTO.ChildrenBean bean = new CheckTypeBack.ChildrenDTO.ChildrenBean();
            bean.name = children.get(i).name;
            bean.id = children.get(i).id;
            bean.parentId = children.get(i).parentId;
            bean.setSelect(true);
            list.add(bean);
            list.addAll(children.get(i).children);
            CheckTypeBack.ChildrenDTO dto = new CheckTypeBack.ChildrenDTO();
            dto.children = list;
            dto.name = children.get(i).name;
            filterList.add(dto);
        }
        typeAdapter.setList(filterList);
        // Loads with whatever pageIndex currently holds.
        loadCheckList();
    }

    public static void postRecyclerAnimation(CheckTypeActivity activity) {
        RecyclerView recyclerView = activity.mViewBinding.recyclerview;
        if (recyclerView != null) {
            int recyclerViewPosition = 24;
            VideoHelper.processRecyclerView(recyclerViewPosition, recyclerView, activity.listAdapter);
        }
    }

    /**
     * The same step under the name IdleDispatcher calls once the first page is shown.
     */
    public static void upSourceView(CheckTypeActivity activity) {
        postRecyclerAnimation(activity);
    }

    /**
     * 列表请求失败
     */
    public static void onCheckListError(CheckTypeActivity activity, Throwable e) {
        e.printStackTrace();
        // Either a refresh or a load-more may be in progress, so both are finished.
        activity.mViewBinding.refreshLayout.finishRefresh();
        activity.mViewBinding.refreshLayout.finishLoadMore();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        // After the first successful load, a failure leaves the loaded list in place and shows
        // only the toast.
        if (activity.firstLoad) {
            activity.loadService.showCallback(ErrorCallback.class);
        }
        LoadingDialog.dismiss();
    }

    /**
     * 分类请求失败
     */
    public static void onTypeListError(CheckTypeActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        // The type list has no firstLoad check: without categories no list can be requested, so
        // this failure always shows the full-screen error.
        activity.loadService.showCallback(ErrorCallback.class);
    }

    /**
     * 下拉刷新
     */
    public static void reloadList(CheckTypeActivity activity) {
        // Returns the list to its open state before loading again: the footer is removed and
        // load-more is re-enabled.
        activity.listAdapter.removeFooterView(activity.footView);
        activity.mViewBinding.refreshLayout.setNoMoreData(false);
        activity.mViewBinding.refreshLayout.setEnableLoadMore(true);
        activity.resetPageIndex();
        activity.loadCheckList();
    }

    /**
     * 分类请求结果，默认选中当前分类并生成筛选条件
     */
    public static void onTypeListResult(CheckTypeActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            ((List) response.getData()).toString();
            activity.typeList = (List) response.getData();
            // All flags are cleared before the entry at typeIndex is set, so exactly one category
            // is marked.
            for (int i = 0; i < activity.typeList.size(); i++) {
                activity.typeList.get(i).setSelect(false);
            }
            activity.typeList.get(activity.typeIndex).setSelect(true);
            activity.topAdapter.setList(activity.typeList);
            activity.buildFilterList();
        } else {
            activity.loadService.showCallback(ErrorCallback.class);
            ResponseHelper.handleError(response);
        }
    }

    /**
     * 列表请求结果
     */
    public static void onCheckListResult(CheckTypeActivity activity, BaseResponse response) {
        // Both are finished because the response may answer either a refresh or a load-more.
        activity.mViewBinding.refreshLayout.finishRefresh();
        activity.mViewBinding.refreshLayout.finishLoadMore();
        if (ResponseHelper.isSuccess(response)) {
            ListBack data = (ListBack) response.getData();
            int pageIndex = activity.pageIndex;
            ArrayList<VideoBack> videoList = activity.videoList;
            if (pageIndex == 1) {
                // Clearing and notifying first makes the diff below compare against an empty list,
                // so page 1 arrives as pure insertions.
                videoList.clear();
                activity.listAdapter.notifyDataSetChanged();
            }
            // 本页返回的条数
            int pageCount = data.records.size();
            // Prepending the loaded items makes records the full list, so the diff reports only
            // insertions at the tail.
            data.records.addAll(0, videoList);
            List records = data.records;
            MyDiffCallback callback = activity.new MyDiffCallback();
            callback.oldList = videoList;
            callback.newList = records;
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            // callback.oldList is this same videoList object, so the diff has to be calculated
            // before the list is cleared and refilled.
            videoList.clear();
            videoList.addAll(records);
            result.dispatchUpdatesTo(activity.listAdapter);
            if (pageCount < activity.pageSize) {
                //没有更多数据,添加底部布局
                if (activity.footView.getParent() != null) {
                    ((ViewGroup) activity.footView.getParent()).removeView(activity.footView);
                }
                activity.listAdapter.addFooterView(activity.footView);
                activity.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (activity.firstLoad) {
                activity.loadService.showSuccess();
                // The idle handler runs once the main message queue is empty, after the first
                // page's layout work.
                Looper.myQueue().addIdleHandler(new IdleDispatcher(activity, 0));
            }
            // Set on every successful response, so only the first success shows the success view
            // and queues the idle handler.
            activity.firstLoad = false;
        } else {
            if (activity.firstLoad) {
                activity.loadService.showCallback(ErrorCallback.class);
            }
            ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    public static void onItemClick(CheckTypeActivity activity, int position) {
        // The click position is used directly as an index into videoList.
        VideoHelper.openVideo(activity.mContext, activity.videoList.get(position));
    }

    public class MyDiffCallback extends DiffUtil.Callback {
        public List oldList;
        public List newList;

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on VideoBack.equals to decide whether a matched item needs rebinding.
            return ((VideoBack) oldList.get(oldItemPosition)).equals(newList.get(newItemPosition));
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two entries count as the same item when their ids compare equal with ==.
            return ((VideoBack) oldList.get(oldItemPosition)).id == ((VideoBack) newList.get(newItemPosition)).id;
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }
    }

    /**
     * Starting value for both typeIndex and sortIndex, which selects the first category and the
     * first sort option, 最新.
     */
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

}
