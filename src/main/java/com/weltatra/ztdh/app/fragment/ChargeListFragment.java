/*
 * Shows one paged list of charge records in a pull-to-refresh RecyclerView, inside a load-state
 * wrapper. onCreateView wraps the base view, and retries go to a RetryListener. initView wires the
 * refresh layout, the adapter and an end footer, then reads the "type" argument. loadData sends
 * the inherited page number and a page size of 40 to one of two endpoints, chosen by type. Success
 * and failure results go to ChargeConsumer instances tagged 0 to 3.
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
import handler.ChargeConsumer;
import handler.ChargeRefreshListener;
import app.hub.MultiHandler;
import loader.LoadService;

import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.BasePageBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.databinding.FragmentInviteBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChargeListFragment extends BaseFragment<FragmentInviteBinding> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Sent as the page size on every request, so each response covers at most 40 records.
     */
    public final int pageSize = 40;

    public boolean hasMore = true;

    /**
     * Final, so the adapter built in initView and any code that fills this list always share the
     * same instance.
     */
    public final ArrayList items = new ArrayList();

    public MultiTypeAdapter adapter;

    public View footView;

    public LoadService loadService;

    public int type;

    @Override
    public final void initData() {
        loadData();
    }

    @Override
    public final void initView() {
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // Refresh and load-more each get their own ChargeRefreshListener, both bound to this
        // fragment.
        refreshLayout.setOnRefreshListener(new ChargeRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ChargeRefreshListener(this));
        adapter = new MultiTypeAdapter(this, items);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(adapter);
        // Inflated with no parent because the adapter attaches it as a footer, not this method.
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview_end_padding, null);
        TextView middleDotTv = footView.findViewById(R.id.tv_tips);
        middleDotTv.setText("-到底啦-");
        adapter.addFooterView(footView);
        adapter.setEmptyView(R.layout.view_common_empty);
        // The fragment must be created with an arguments Bundle, or this line throws. A missing
        // "type" key yields 0, which loadData treats as the locked-order list.
        type = getArguments().getInt("type");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Code 9 tells the shared RetryListener which reload to run for this screen.
        loadService = MultiHandler.getInstance().wrapTarget(view, new RetryListener(this, 9));
        // The wrapper layout becomes the fragment's root view, so the load service can swap
        // loading, error and content states over the original view.
        return (LoadLayout) loadService.loadLayout;
    }

    // type 1 loads recharge records, anything else loads locked orders
    public final void loadData() {
        BasePageBean bean = new BasePageBean();
        // page is inherited from the base fragment, not kept here.
        bean.pageNum = this.page;
        bean.pageSize = pageSize;
        if (type == 1){
            // Work runs on the io scheduler and results come back on the main thread, so the
            // consumers may update views. Index 0 handles data and index 1 handles errors.
            api().rechargeList(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChargeConsumer(this, 0), new ChargeConsumer(this, 1)).isDisposed();
        }else {
            // Uses the same page bean as the recharge branch; here indices 2 and 3 handle the
            // locked-order result and its error.
            api().lockOrderPage(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChargeConsumer(this, 2), new ChargeConsumer(this, 3)).isDisposed();
        }


    }
}
