/*
 * Shows a paged list of invitation records in a pull-to-refresh RecyclerView inside a load-state
 * wrapper. It follows the same flow as the other list screens: initView wires listeners and the
 * adapter and reads "type", and loadData sends type as a condition with page and size 40 to
 * fundInvitatePage. Results go to InviteListConsumer index 0 and errors to index 1. Unlike the
 * charge and income lists, no footer view is added. The CompositeDisposable is cleared in
 * onDestroyView.
 */
package com.weltatra.ztdh.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;
import handler.ApiProvider;
import app.handler.InviteListConsumer;
import app.hub.MultiHandler;
import loader.LoadService;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.BasePageBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FragmentInviteBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class InviteListFragment extends BaseFragment<FragmentInviteBinding> {
    public final int pageSize = 40;
    public boolean hasMore = true;
    /**
     * Final, so the adapter built in initView always works on this same list.
     */
    public final ArrayList items = new ArrayList();
    public MultiTypeAdapter adapter;

    public LoadService loadService;
    public static final int DEFAULT_INDEX = 0;

    public int type;

    /**
     * Holds each page request, so clearing it in onDestroyView stops all pending calls at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void initData() {
        loadData();
    }

    @Override
    public final void initView() {
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // Refresh and load-more each get their own ApiProvider bound to this fragment.
        refreshLayout.setOnRefreshListener(new ApiProvider(this));
        refreshLayout.setOnLoadMoreListener(new ApiProvider(this));
        adapter = new MultiTypeAdapter(this, items);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_common_empty);

        // An arguments Bundle is required; without a "type" key the filter sent is 0.
        type = getArguments().getInt("type");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Code 11 tells the shared RetryListener which reload to run for this screen.
        loadService = MultiHandler.getInstance().wrapTarget(view, new RetryListener(this, 11));
        return (LoadLayout) loadService.loadLayout;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so a response arriving afterwards never reaches
        // InviteListConsumer.
        disposables.clear();
        super.onDestroyView();
    }

    public final void loadData() {
        BasePageBean bean = new BasePageBean();
        BasePageBean.ConditionBean condition = new BasePageBean.ConditionBean();
        condition.type = type;
        bean.condition = condition;
        bean.pageNum = this.page;
        bean.pageSize = pageSize;
        // Added to disposables so onDestroyView can cancel it. The page number comes from the base
        // fragment.
        disposables.add(api().fundInvitatePage(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteListConsumer(this, 0), new InviteListConsumer(this, 1)));

    }
}
