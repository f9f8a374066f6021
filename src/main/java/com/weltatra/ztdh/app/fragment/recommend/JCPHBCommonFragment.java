/*
 * Shows one ranking list: a horizontal row of category tabs above a vertical video list with
 * pull-to-refresh and load-more. initView wires the adapters and listeners, and initData asks
 * AppHolder for the category types through PhbLoadCallback. selectType marks one tab, resets
 * paging to 1, cancels any request in flight and calls requestList. requestList builds a paged
 * query filtered by the selected tab and sends it to one of five ranking endpoints chosen by
 * rankIndex, with results delivered to PhbDataConsumer on the main thread. The view is wrapped by
 * a LoadService so that loading and retry states can cover it.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import loader.LoadService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;

import app.hub.MultiHandler;

import app.recommend.PhbCarouselClick;
import app.recommend.PhbDataConsumer;
import app.recommend.PhbListener;
import app.recommend.PhbLoadCallback;
import app.recommend.PhbTypeAdapter;

import app.ui.VideoHelper;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.CheckTypePageBean;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JCPHBCommonFragment extends LazyViewPager2BaseFragment<FmHomeotherBinding> {
    public PhbTypeAdapter tabAdapter;

    public MultiTypeAdapter listAdapter;

    /**
     * Read from the "index" argument and used by requestList to pick the ranking endpoint; any
     * value outside 0 to 4 sends no request.
     */
    public int rankIndex;

    /**
     * Shared with tabAdapter. requestList reads the selected flag on these items as the filter,
     * and index 0 never becomes a filter.
     */
    public final ArrayList<CheckTypeBack.ChildrenDTO.ChildrenBean> tabItems = new ArrayList<>();

    public final ArrayList<VideoBack> videoList = new ArrayList<>();

    public View footView;
    public LoadService loadService;

    public final int pageSize = 40;

    public boolean loadOnCreate = true;

    /**
     * Latest list subscription, kept so that selectType and onDestroy can cancel it.
     */
    public Disposable requestDisposable;

    public static final Logger LOG = LoggerFactory.getLogger(JCPHBCommonFragment.class);


    @Override
    public final void initView() {
        // getArguments must not be null here; a missing key yields 0, which selects realHotRank.
        rankIndex = getArguments().getInt("index", 0);

        binding.topRecyvlerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new PhbTypeAdapter(R.layout.item_video_type_tab, tabItems);
        // The same PhbListener class is installed with a different number for each role: 0 for tab
        // clicks, 1 for list item clicks, 2 for refresh and 3 for load-more.
        tabAdapter.setOnItemClickListener(new PhbListener(this, 0));
        binding.topRecyvlerview.setAdapter(tabAdapter);

        binding.moreType.setOnClickListener(new PhbCarouselClick(this));

        //一行一个
        listAdapter = new MultiTypeAdapter(this, videoList);
        VideoHelper.setupLinearRecycler(binding.recyvlerview);
        binding.recyvlerview.setAdapter(listAdapter);
        listAdapter.setEmptyView(R.layout.view_common_empty);
        listAdapter.setOnItemClickListener(new PhbListener(this, 1));


        // Inflated without a parent, so its root layout params are not applied; it is held for
        // addFooterView in requestList.
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview, null);


        /* -----------------SmartRefreshLayout------------------------- */
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new PhbListener(this, 2));
        refreshLayout.setOnLoadMoreListener(new PhbListener(this, 3));
    }

    @Override
    public final void initData() {
        AppHolder.instance.loadTypes(new PhbLoadCallback(this));
    }


    /**
     * bean should be an element of tabItems, because requestList finds the filter by scanning that
     * list's flags rather than by using bean directly.
     */
    public final void selectType(CheckTypeBack.ChildrenDTO.ChildrenBean bean) {
        for (CheckTypeBack.ChildrenDTO.ChildrenBean tagsDTO : tabItems) {
            tagsDTO.setSelect(false);
        }
        //设置当前的 selected
        bean.setSelect(true);
        tabAdapter.notifyDataSetChanged();
        // page is inherited; setting it to 1 restarts paging for the new category.
        page = 1;

        /*
         * Cancel Request
         */
        if (requestDisposable != null) {
            // Disposing stops the older request from delivering, so a slow response for the
            // previous tab cannot overwrite the list for this one.
            requestDisposable.dispose();
        }


        requestList();
    }


    public final void requestList() {
        CheckTypePageBean bean = new CheckTypePageBean();
        bean.pageNum = page;
        bean.pageSize = pageSize;

        //筛选条件
        CheckTypePageBean.ConditionBean conditionBean = new CheckTypePageBean.ConditionBean();
        for (int i = 0; i < tabItems.size(); i++) {
            // Stops at the first selected tab past index 0. Example: with tabs [All, A, B] and B
            // selected, classify becomes B's name; with All selected the loop finds nothing and
            // classify stays unset.
            if (tabItems.get(i).isSelect && i != 0) {
                //排除第一个
                conditionBean.classify = tabItems.get(i).name;
                break;
            }
        }
        bean.condition = conditionBean;


        if (pageSize == 1) {
            listAdapter.addFooterView(footView);
        }
        Observable<BaseResponse<ListBack<VideoBack>>> observable = null;

        switch (rankIndex) {
            case 0:
                observable = api().realHotRank(bean);
                break;
            case 1:
                observable = api().wordMouthRank(bean);
                break;
            case 2:
                observable = api().hotSearchRank(bean);
                break;
            case 3:
                observable = api().dramaListRank(bean);
                break;
            case 4:
                observable = api().newDramaRank(bean);
                break;
        }

        if (observable != null) {
            // Success goes to the consumer built with 0 and errors to the one built with 1; the
            // returned Disposable replaces the previous one.
            requestDisposable = observable.subscribeOn(Schedulers.io())    //在IO线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())  //回到主线程 处理请求结果
                    .subscribe(new PhbDataConsumer(this, 0), new PhbDataConsumer(this, 1));
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(view, new RetryListener(this, 23));

        // The LoadLayout becomes the fragment root instead of the original view, so the status
        // layout contains the content.
        return (LoadLayout) loadService.loadLayout;
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so that a late response is not delivered to a destroyed
        // fragment.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * DiffUtil callback over two VideoBack lists; oldList and newList must both be set before use.
     * Rows match when their ids are equal and count as unchanged when equals holds.
     */
    public static class MyDiffCallback extends DiffUtil.Callback {
        public List<VideoBack> oldList;
        public List<VideoBack> newList;

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }


}
