/*
 * Lists videos for one recommendation condition, read from the "index" argument, in a paged grid
 * fed by api().recommendSubList. initView reads the condition and builds VideoTypeAdapter over
 * dataList. It routes item clicks, refresh and load more to JCCommonClickListener. loadData calls
 * fetchList, which sends the condition, the current page and a page size of 40, keeps the
 * Disposable, and delivers results and errors to JCCommonListConsumer on the main thread.
 * MyDiffCallback compares two VideoBack lists.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import loader.LoadService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.adapter.RetryListener;

import app.recommend.JCCommonClickListener;
import app.recommend.JCCommonListConsumer;
import app.recommend.VideoTypeAdapter;

import app.ui.VideoHelper;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.RecommendSubPageBean;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.ActionRunnable;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.hub.MultiHandler;

public class JCCommonFragment extends LazyViewPager2BaseFragment<FmHomeotherBinding> {

    public VideoTypeAdapter adapter;
    /**
     * The same list object is handed to VideoTypeAdapter in initView.
     */
    public final ArrayList<VideoBack> dataList = new ArrayList<>();
    public LoadService loadService;

    public final int pageSize = 40;

    public static final int DEFAULT_ROW = 0;

    public View footView;

    public boolean hasMore = true;
    public  int condition;

    public Disposable disposable;

    @Override
    public final void initView() {
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle; a missing "index" gives DEFAULT_ROW, which is 0.
        condition = getArguments().getInt("index",DEFAULT_ROW);
        binding.topLl.setVisibility(View.GONE);
        adapter = new VideoTypeAdapter(this,dataList);
        VideoHelper.setupGridRecycler(binding.recyvlerview);
        binding.recyvlerview.setAdapter(adapter);

        adapter.setEmptyView(R.layout.view_common_empty);
        adapter.setOnItemClickListener(new JCCommonClickListener(this));

        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview,null);
        // The task is posted to the recycler, so it runs after the current main-thread message
        // rather than during initView.
        binding.recyvlerview.post(new ActionRunnable(this, 8));
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(new JCCommonClickListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new JCCommonClickListener(this));

    }

    @Override
    public final void loadData() {
        fetchList();
    }

    public final void fetchList() {
        final RecommendSubPageBean pageBean = new RecommendSubPageBean();
        pageBean.condition = condition;
        // Paging comes from the base class field page, sent together with a fixed size of 40.
        pageBean.pageNum = page;
        pageBean.pageSize = pageSize;
        if (pageBean.pageSize == 1) adapter.removeFooterView(footView);
         // Only the latest request is kept here; assigning a new one replaces the reference
         // without disposing the old one.
         disposable = api().recommendSubList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JCCommonListConsumer(this, 0),
                        new JCCommonListConsumer(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(view,
                new RetryListener(this, 21));
        return (LoadLayout)loadService.loadLayout;
    }


    /**
     * Compares two video lists for DiffUtil.
     */
    public static class MyDiffCallback extends DiffUtil.Callback {
        /**
         * oldList and newList must both be set before DiffUtil uses the callback, or the size
         * methods throw on null.
         */
        public List<VideoBack> oldList;
        public List<VideoBack> newList;
        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {//根据Item唯一ID判断
            return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
        }

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            // This relies on VideoBack.equals; if VideoBack does not override it, only the
            // identical object counts as unchanged.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));

        }
    }
}
