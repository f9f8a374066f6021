/*
 * Shows one category's recommended list inside a lazily loaded ViewPager2 page. onCreateView wraps
 * the base root view in a LoadService so load states and retry can take its place. initView reads
 * the typeId argument and wires the RecyclerView, adapter, footer and pull-to-refresh, and
 * lazyLoad then calls requestRankList. That request builds a RankPageBean from typeId, the
 * inherited page counter and a size of 40, runs on the io scheduler and delivers the result to
 * HomeRankConsumer on the main thread.
 */
package com.weltatra.ztdh.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;
import handler.DislikeHandler;
import app.handler.HomeRankConsumer;
import handler.IdConstants;
import app.hub.MultiHandler;
import loader.LoadService;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.RankPageBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.databinding.FmRankBinding;
import com.weltatra.ztdh.app.util.PreLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 首页分类内容
 */
public class RankHomement extends LazyViewPager2BaseFragment<FmRankBinding> {

    public String typeId;//分类id
    /**
     * Number of items asked for per request; sent as pageSize in every RankPageBean.
     */
    public final int pageSize = 40;
    public MultiTypeAdapter adapter;
    /**
     * Unlike the search and collection pages, this list is not passed to the adapter constructor
     * here.
     */
    public final ArrayList list = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;

    /**
     * Whatever pool is stored here when initView runs goes straight to setRecycledViewPool, so
     * pages given the same pool share recycled item views.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;
    public LoadService loadService;

    @Override
    public void initView() {
        // Requires arguments carrying a "typeId" string; if getArguments() returns null this line
        // throws a NullPointerException.
        typeId = getArguments().getString("typeId");
        adapter = new MultiTypeAdapter(this);
        binding.recyclerview.setLayoutManager(new PreLayoutManager(context));
        binding.recyclerview.setHasFixedSize(true);
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.setItemViewCacheSize(14);
        binding.recyclerview.setDrawingCacheEnabled(true);
        binding.recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.recyclerview.setRecycledViewPool(recycledViewPool);
        // With no item animator, item changes redraw in place without change animations.
        binding.recyclerview.setItemAnimator(null);
        binding.recyclerview.addOnScrollListener(new IdConstants(this));
        adapter.setOnItemClickListener(new DislikeHandler(this));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_footview, null);
        adapter.setFooterView(view);
        // Load-more is switched off, so the refresh layout only offers pull-to-refresh, handled by
        // a DislikeHandler that also serves as the item click listener.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new DislikeHandler(this));
    }

    @Override
    public void lazyLoad() {
        requestRankList();
    }

    /**
     * 分类详情推荐列表
     */
    public void requestRankList() {
        RankPageBean bean = new RankPageBean();
        RankPageBean.ConditionBean conditionBean = new RankPageBean.ConditionBean();
        conditionBean.typeId = typeId;
        bean.condition = conditionBean;
        bean.pageNum = page;
        bean.pageSize = pageSize;
        // The first HomeRankConsumer receives each response and the second receives any error; the
        // same class is told apart by the trailing 0 or 1.
        api().recommendTypeList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeRankConsumer(this, 0), new HomeRankConsumer(this, 1))
                .isDisposed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Returning the LoadLayout makes the load-state container, not the binding's view, the
        // fragment's root.
        loadService = MultiHandler.getInstance().wrapTarget(rootView, new RetryListener(this, 14));
        return (LoadLayout) loadService.loadLayout;
    }
}
