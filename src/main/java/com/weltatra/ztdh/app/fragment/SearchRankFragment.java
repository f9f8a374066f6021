/*
 * Shows a single ranked list for a category, fetched in one request of nine items with no paging
 * controls. initView wraps the RecyclerView itself in a LoadService, reads the "type" argument and
 * sets up the adapter, scroll listener and click callback. initData calls loadRankList, which
 * sends a RankPageBean with the inherited page counter and delivers the result to
 * SearchRankConsumer on the main thread.
 */
package com.weltatra.ztdh.app.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;
import handler.ResponseSubscriber;
import app.handler.SearchRankConsumer;
import app.hub.MultiHandler;
import loader.LoadService;

import com.google.android.material.carousel.SharedListCallback;
import com.library.net.bean.RankPageBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FmSearchRankBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchRankFragment extends BaseFragment<FmSearchRankBinding> {

    public String type;//分类id
    /**
     * Nine items per request, the same count as the nine icons in rankIcons.
     */
    public final int pageSize = 9;
    public MultiTypeAdapter adapter;
    public final ArrayList list = new ArrayList<>();
    public LoadService loadService;

    public static final int DEFAULT_INDEX = 0;

    // 排名序号图标
    public final int[] rankIcons = new int[]{
            R.drawable.ic_num_1, R.drawable.ic_num_2, R.drawable.ic_num_3,
            R.drawable.ic_num_4, R.drawable.ic_num_5, R.drawable.ic_num_6,
            R.drawable.ic_num_7, R.drawable.ic_num_8, R.drawable.ic_num_9
    };

    @Override
    public void initData() {
        loadRankList();
    }

    @Override
    public void initView() {
        // The LoadService wraps only the RecyclerView, so load and retry states cover the list
        // area rather than the whole fragment.
        loadService = MultiHandler.getInstance().wrapTarget(binding.recyclerview, new RetryListener(this, 16));
        type = getArguments().getString("type");
        adapter = new MultiTypeAdapter(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.setHasFixedSize(true);
        binding.recyclerview.setDrawingCacheEnabled(true);
        binding.recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Passing null gives this RecyclerView a pool of its own instead of sharing one.
        binding.recyclerview.setRecycledViewPool(null);
        binding.recyclerview.setItemAnimator(null);
        binding.recyclerview.addOnScrollListener(new ResponseSubscriber(this));
        adapter.setOnItemClickListener(new SharedListCallback(this, 19));
    }


    /**
     * 分类详情推荐列表
     */
    public void loadRankList() {
        RankPageBean bean = new RankPageBean();
        RankPageBean.ConditionBean conditionBean = new RankPageBean.ConditionBean();
        // An empty or null type leaves typeId unset in the condition.
        if (!TextUtils.isEmpty(type))
            conditionBean.typeId = type;

        bean.condition = conditionBean;
        bean.pageNum = page;
        bean.pageSize = pageSize;

        // The first SearchRankConsumer handles the response and the second handles errors.
        api().recommendTypeList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchRankConsumer(this, 0), new SearchRankConsumer(this, 1));
    }

}
