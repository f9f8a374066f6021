/*
 * Shows search results for one category tab of the search screen, one page at a time. initView
 * sets the ready flag, takes the hosting SearchInputActivity and the "type" argument, and wires
 * the adapter over list plus refresh and load-more listeners. lazyLoad and the SearchListListener
 * callbacks go through loadSearchPage. That method builds a BaseSearchBean from the type, the
 * activity's current search text and the inherited page counter, then hands the result to
 * SearchResultConsumer on the main thread. onCreateView wraps the root in a LoadService for load
 * states and retry.
 */
package com.weltatra.ztdh.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;
import handler.SearchListListener;
import app.handler.SearchResultConsumer;
import app.hub.MultiHandler;
import loader.LoadService;
import app.ui.VideoHelper;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.BaseSearchBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.databinding.FmRankBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 搜索内容
 */
public class SearchFragment extends LazyViewPager2BaseFragment<FmRankBinding> {
    public String type;//分类id
    public final int pageSize = 40;
    public MultiTypeAdapter adapter;
    public View footView;
    public SearchInputActivity searchActivity;
    public final ArrayList list = new ArrayList<>();
    /**
     * Stays false until initView has run; loadSearchPage returns early before then, because
     * adapter and searchActivity are not yet set.
     */
    public boolean ready = false;
    public boolean initialLoad = true;
    public LoadService loadService;

    public static final int DEFAULT_INDEX = 0;


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ready = true;
        // The cast requires the host to be a SearchInputActivity; any other host throws
        // ClassCastException here.
        searchActivity = (SearchInputActivity) getActivity();
        type = getArguments().getString("type");
        // The adapter is built over the shared list field, so consumers that change list change
        // what the adapter shows.
        adapter = new MultiTypeAdapter(this, list);
        adapter.setOnItemClickListener(new SearchListListener(this));
        VideoHelper.setupLinearRecycler(binding.recyclerview);
        binding.recyclerview.setAdapter(adapter);
        // Inflated once and kept so the same view instance can be removed again in loadSearchPage.
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview, null);
        // A separate SearchListListener instance is created for refresh and for load-more, each
        // bound to this fragment.
        binding.refreshLayout.setOnRefreshListener(new SearchListListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new SearchListListener(this));
    }

    @Override
    public void lazyLoad() {
        loadSearchPage(type, false);
    }


    /**
     * 分页数据刷新/加载
     *
     * @param type   分类id
     * @param isLoad 是否从第一页开始加载
     */
    public void loadSearchPage(String type, boolean isLoad) {
        if (!ready) return;
        // When isLoad is true the request restarts from page 1; otherwise the current inherited
        // page is sent as is.
        if (isLoad) page = 1;
        BaseSearchBean bean = new BaseSearchBean();
        BaseSearchBean.ConditionBean conditionBean = new BaseSearchBean.ConditionBean();
        // An empty or null type leaves typeId unset, so the search is not limited to a category.
        if (!TextUtils.isEmpty(type)) {
            conditionBean.typeId = type;
        }
        // Search text comes from the host activity at call time; with no activity the search value
        // is an empty string.
        if (searchActivity != null) {
            conditionBean.value = searchActivity.getSearchText();
        } else {
            conditionBean.value = "";
        }
        bean.condition = conditionBean;
        bean.pageNum = page;
        bean.pageSize = pageSize;
        // Whenever page 1 is requested, for example after isLoad reset it, the end-of-list footer
        // is removed so the list starts again without it.
        if (bean.pageNum == 1) {
            adapter.removeFooterView(footView);
        }

        // The first SearchResultConsumer handles the response and the second handles errors.
        api().search(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultConsumer(this, 0), new SearchResultConsumer(this, 1));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(rootView, new RetryListener(this, 15));
        return (LoadLayout) loadService.loadLayout;
    }
}
