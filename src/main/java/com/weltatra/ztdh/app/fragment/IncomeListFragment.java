/*
 * Shows a paged list of fund records in a pull-to-refresh RecyclerView inside a load-state
 * wrapper, filtered by a "type" argument. initView wires refresh and load-more, the adapter, a
 * footer tip and the empty view, then reads type. loadData puts type into the request condition
 * and sends page and size 40 to fundPage. Results go to IncomeConsumer index 0 and errors to index
 * 1. The subscription is held in a CompositeDisposable that onDestroyView clears, so no result
 * reaches a destroyed view.
 */
package com.weltatra.ztdh.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;
import app.adapter.RetryListener;
import handler.IncomeConsumer;
import handler.OnClickHandler;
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

public class IncomeListFragment extends BaseFragment<FragmentInviteBinding> {
    public static final int DEFAULT_INDEX = 0;
    public final int pageSize = 40;

    public boolean hasMore = true;

    /**
     * Final, so the adapter built in initView always works on this same list.
     */
    public final ArrayList items = new ArrayList();

    public MultiTypeAdapter adapter;

    public View footView;

    public LoadService loadService;

    public int type;

    /**
     * clear, unlike dispose, leaves the container open for new subscriptions if the view is
     * created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void initData() {
        loadData();
    }

    @Override
    public final void initView() {
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // Refresh and load-more each get their own OnClickHandler bound to this fragment.
        refreshLayout.setOnRefreshListener(new OnClickHandler(this));
        refreshLayout.setOnLoadMoreListener(new OnClickHandler(this));
        adapter = new MultiTypeAdapter(this, items);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(adapter);
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview_end_padding, null);
        TextView middleDotTv = footView.findViewById(R.id.tv_tips);
        // Footer tip shown below the last record.
        middleDotTv.setText("-仅展示最近30天记录-");
        adapter.addFooterView(footView);
        adapter.setEmptyView(R.layout.view_common_empty);
        // An arguments Bundle is required; a missing "type" key gives 0, which is sent as the
        // filter value.
        type = getArguments().getInt("type");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Code 10 tells the shared RetryListener which reload to run for this screen.
        loadService = MultiHandler.getInstance().wrapTarget(view, new RetryListener(this, 10));
        return (LoadLayout) loadService.loadLayout;
    }

    public final void loadData() {
        BasePageBean bean = new BasePageBean();
        // Here type is sent to the server as a filter field rather than used to pick the endpoint.
        BasePageBean.ConditionBean condition = new BasePageBean.ConditionBean();
        condition.type = type;
        bean.condition = condition;
        bean.pageNum = this.page;
        bean.pageSize = pageSize;
        disposables.add(api().fundPage(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IncomeConsumer(this, 0), new IncomeConsumer(this, 1)));

    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so pending requests stop before the binding is
        // released.
        disposables.clear();
        super.onDestroyView();
    }
}
