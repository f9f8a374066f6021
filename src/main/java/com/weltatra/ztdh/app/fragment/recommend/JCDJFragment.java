/*
 * Shows a horizontal row of sub-type tabs above a paged video grid. loadData asks
 * AppHolder.instance.loadTypes for the types through JcdjLoadCallback. selectType marks one tab,
 * resets paging and cancels any request still in flight before calling fetchList. fetchList builds
 * a CheckTypePageBean whose typeId is the first tab's parentId and whose classify is the selected
 * tab's name, unless that tab is the first, then delivers results and errors to JcdjDataConsumer
 * on the main thread. Tab and video clicks, refresh and load more go to JcdjListener instances.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import loader.LoadService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RetryListener;

import app.recommend.JcdjCarouselClick;
import app.recommend.JcdjDataConsumer;
import app.recommend.JcdjListener;
import app.recommend.JcdjLoadCallback;
import app.recommend.JcdjTypeAdapter;
import app.recommend.VideoCardAdapter;

import app.ui.VideoHelper;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.CheckTypePageBean;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.LazyViewPager2BaseFragment;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.hub.MultiHandler;

public class JCDJFragment extends LazyViewPager2BaseFragment<FmHomeotherBinding> {

    public VideoCardAdapter videoAdapter;
    public JcdjTypeAdapter tabAdapter;
    /**
     * Entry 0 supplies the parent type id and is never sent as a classify value.
     */
    public final ArrayList<CheckTypeBack.ChildrenDTO.ChildrenBean> tabList = new ArrayList<>();
    public final ArrayList videoList = new ArrayList<>();
    public LoadService loadService;

    public final int pageSize = 40;
    public static final int DEFAULT_ROW = 0;

    public View footView;
    public boolean hasMore = true;

    /**
     * Holds the latest checkList request so selectType can cancel it.
     */
    public Disposable disposable;

    @Override
    public final void initView() {

        getArguments().getInt("index",DEFAULT_ROW);
        // Tabs scroll sideways in a single row, in normal left-to-right order.
        binding.topRecyvlerview
                .setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        tabAdapter = new JcdjTypeAdapter(R.layout.item_video_type_tab,tabList);
        tabAdapter.setOnItemClickListener(new JcdjListener(this,0));
        binding.topRecyvlerview.setAdapter(tabAdapter);
        binding.moreType.setOnClickListener(new JcdjCarouselClick(this));
        videoAdapter = new VideoCardAdapter(this,videoList);
        VideoHelper.setupGridRecycler(binding.recyvlerview);
        binding.recyvlerview.setAdapter(videoAdapter);
        videoAdapter.setEmptyView(R.layout.view_common_empty);
        videoAdapter.setOnItemClickListener(new JcdjListener(this,1));
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview,null);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(new JcdjListener(this,2));
        binding.refreshLayout.setOnLoadMoreListener(new JcdjListener(this,3));
    }

    @Override
    public final void loadData() {
        AppHolder.instance.loadTypes(new JcdjLoadCallback(this));
    }

    /**
     * Clears every flag and then sets bean, leaving bean as the only selected tab as long as it
     * belongs to tabList. Paging then starts over for the new tab.
     */
    public final void selectType(CheckTypeBack.ChildrenDTO.ChildrenBean bean) {
        for (CheckTypeBack.ChildrenDTO.ChildrenBean b : tabList) {
            b.setSelect(false);
        }
        bean.setSelect(true);
        tabAdapter.notifyDataSetChanged();
            // Removing the footer and clearing the no-more-data state lets the new tab page from
            // scratch.
            videoAdapter.removeFooterView(footView);

            binding.refreshLayout.setNoMoreData(false);
            binding.refreshLayout.setEnableLoadMore(true);
            page = 1;
            // Disposing the previous subscription keeps a late response for the old tab from
            // reaching JcdjDataConsumer.
            if (disposable != null) disposable.dispose();
            fetchList();
    }

    /**
     * tabList must not be empty, because get(0) would throw IndexOutOfBoundsException.
     */
    public final void fetchList() {
        final CheckTypePageBean pageBean = new CheckTypePageBean();
        pageBean.pageNum = page;
        pageBean.pageSize = pageSize;
        final CheckTypePageBean.ConditionBean conditionBean = new CheckTypePageBean.ConditionBean();
        // Example: tabs A (parentId 5) and B with B selected give typeId 5 and classify "B". With
        // A selected, classify is left unset.
        conditionBean.typeId = tabList.get(0).parentId;
        // Index 0 is skipped, and the loop stops at the first selected tab after it.
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).isSelect && i != 0) {
                conditionBean.classify = tabList.get(i).name;
                break;
            }
        }
        pageBean.condition = conditionBean;
        if (pageBean.pageSize == 1) videoAdapter.removeFooterView(footView);
        // The new subscription replaces the stored one, so a later selectType cancels this
        // request.
        disposable = api().checkList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JcdjDataConsumer(this, 0),
                        new JcdjDataConsumer(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiHandler.getInstance().wrapTarget(view,
                new RetryListener(this, 22));
        return (LoadLayout)loadService.loadLayout;
    }


    /**
     * Items count as the same when their ids match, and contents as the same when VideoBack.equals
     * holds. Both lists must be set before use.
     */
    public static class MyDiffCallback extends DiffUtil.Callback {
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

            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));

        }
    }
}
