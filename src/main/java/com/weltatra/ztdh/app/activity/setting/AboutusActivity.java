/*
 * Shows a list of "about" entries fetched from the API in a RecyclerView, with pull-to-refresh
 * reloading the same request. Tapping an entry opens AboutusDetailActivity and passes the entry's
 * name and flag. The request is held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.cash.listeners.ActionClickListener;

import app.adapter.MultiTypeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.carousel.SharedListCallback;
import com.library.net.bean.AboutListBack;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcAboutusBinding;

import app.callback.MultiCallback;

import app.listener2.AboutusRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import helper.ResponseHelper;

import apm.util.LoadingDialog;

import toast.ToastUtils;

import window.WindowUtil;

public class AboutusActivity extends BaseActivity<AcAboutusBinding> {
    public static final int DEFAULT_TYPE = 0;

    public MultiTypeAdapter aboutAdapter;
    public final ArrayList<AboutListBack> aboutList = new ArrayList<>();
    /**
     * Holds the list request so onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both branches finish the refresh and dismiss the dialog, so the first load and a
     * pull-to-refresh both stop their spinners whatever the outcome. On success the list is
     * replaced, not appended to.
     */
    public static void onAboutListLoaded(AboutusActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            LoadingDialog.dismiss();
            activity.mViewBinding.refreshLayout.finishRefresh();
            activity.aboutList.clear();
            activity.aboutList.addAll((List) response.getData());
            activity.aboutAdapter.setList(activity.aboutList);
        } else {
            activity.mViewBinding.refreshLayout.finishRefresh();
            LoadingDialog.dismiss();
            ResponseHelper.handleError(response);
        }
    }

    /**
     * The "name" and "type" extras, with type holding the item's flag, are the keys
     * AboutusDetailActivity reads in initHeadView.
     */
    public static void onAboutItemClicked(AboutusActivity activity, BaseQuickAdapter adapter, int position) {
        Intent intent = new Intent(activity.mContext, AboutusDetailActivity.class);
        intent.putExtra("name", ((AboutListBack) adapter.getData().get(position)).name);
        intent.putExtra("type", ((AboutListBack) adapter.getData().get(position)).flag);
        activity.startActivity(intent);
    }

    public static void onAboutListError(AboutusActivity activity, Throwable e) {
        LoadingDialog.dismiss();
        activity.mViewBinding.refreshLayout.finishRefresh();
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
    }

    @Override
    public final void bodyMethod() {
        // The dialog shown here is closed by whichever of the three callbacks runs.
        LoadingDialog.show(mContext);
        loadAboutList();
    }

    @Override
    public final void initHeadView(Bundle bundle) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);

        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActionClickListener(this, 4));
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.title.setText("关于我们");
        // Only pull-to-refresh is enabled; the whole list comes in one request.
        mViewBinding.refreshLayout.setEnableLoadMore(false);
        mViewBinding.refreshLayout.setOnRefreshListener(new MultiCallback(this, 1));
        // 设置viewLayoutManager
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        aboutAdapter = new MultiTypeAdapter(this);
        mViewBinding.recyclerview.setAdapter(aboutAdapter);
        aboutAdapter.setOnItemClickListener(new SharedListCallback(this, 12));
    }

    public final void loadAboutList() {
        disposables.add(getApiService().getAboutList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AboutusRequestListener(this, 0),
                        new AboutusRequestListener(this, 1)
                ));

    }

    @Override
    public void onDestroy() {
        // clear() cancels a request still in flight, so no callback touches the views after
        // destroy; this runs before super.onDestroy().
        disposables.clear();
        LoadingDialog.dismiss();
        super.onDestroy();
    }

    /** {@link #loadAboutList()}, under the name the pull-to-refresh calls. */
    public final void refreshData() {
        loadAboutList();
    }
}
