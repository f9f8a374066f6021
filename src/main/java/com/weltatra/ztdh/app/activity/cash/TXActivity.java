/*
 * Shows the withdrawal screen: a three-column grid of withdrawal options, a tips text and a
 * withdraw button. Setup fetches the tips by key and the user info. bodyMethod loads one page of
 * options behind a loading dialog, and submitWithdraw posts the option at selectedIndex. The
 * static on...Response and on...Error methods render results, and each of them dismisses the
 * loading dialog except the success path of onCheckResponse. The items list is shared between
 * these handlers and the grid adapter.
 */
package com.weltatra.ztdh.app.activity.cash;

import toast.ToastUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.adapter.MultiTypeAdapter;

import com.google.android.material.carousel.SharedListCallback;
import com.library.net.bean.BalanceBean;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.TXBean;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.databinding.AcTxBinding;

import app.cash.handlers.TXActivityResultConsumer;
import app.cash.handlers.TXActivityClickListener;
import app.cash.handlers.TXActivityApiCallback;

import apm.util.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import helper.ResponseHelper;

import org.slf4j.Logger;

import window.WindowUtil;

/**
 * 提现页面
 */
public class TXActivity extends BaseActivity<AcTxBinding> {
    public static final int INITIAL_INDEX = 0;

    /**
     * Options backing the grid. onListResponse replaces the whole list, so only the latest page
     * loaded is shown.
     */
    public final ArrayList<BalanceBean> items = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public String pendingTag;
    public final int pageSize = 10;
    public boolean loading;
    /**
     * -1 means nothing is chosen yet. submitWithdraw reads items.get(selectedIndex), so this must
     * hold a valid index into items before that call.
     */
    public int selectedIndex = -1;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new TXActivityClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("我的收益");
        mViewBinding.titleLayout.rightTv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.rightTv.setText("提现记录");
        mViewBinding.titleLayout.rightTv.setOnClickListener(new TXActivityClickListener(this, 1));

        Logger logger = AppGlobals.logger;
        // The tips text is fetched under the key WITHDRAWAL_TIPS, and the result goes to
        // TXActivityApiCallback with code 0.
        AppHolder.instance.fetchByKey("WITHDRAWAL_TIPS", new TXActivityApiCallback(this, 0), false);
    }


    @Override
    public final void initView() {
        // With 3 columns, six options fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mViewBinding.recyclerview.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter(this, items);
        // Item clicks go to SharedListCallback, built with this activity and code 8.
        adapter.setOnItemClickListener(new SharedListCallback(this, 8));
        mViewBinding.recyclerview.setAdapter(adapter);
        Logger logger = AppGlobals.logger;
        // User info is requested here with false and again from onCheckResponse with true, both
        // through the callback with code 1.
        AppHolder.instance.getUserInfo(new TXActivityApiCallback(this, 1), false);
        mViewBinding.tvWithdraw.setOnClickListener(new TXActivityClickListener(this, 2));

    }

    @Override
    public final void bodyMethod() {
        // The dialog shown here is dismissed by onListResponse or onListError, whichever runs.
        LoadingDialog.show(mContext);
        BasePageBean pageBean = new BasePageBean();
        pageBean.condition = new BasePageBean.ConditionBean();
        // pageIndex is only read here. With pageSize 10, page 1 asks for the first 10 options.
        pageBean.pageNum = pageIndex;
        pageBean.pageSize = pageSize;

        getApiService().getWithdrawList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TXActivityResultConsumer(this, 4), new TXActivityResultConsumer(this, 5));
    }

    public static void onCheckError(TXActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    public static void onListError(TXActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    public static void onListResponse(TXActivity activity, BaseResponse<ListBack> response) {
        // There are two checks: ResponseHelper.isSuccess first, then code 200. A response that
        // passes the first but not the second shows the server message instead of replacing the
        // list, and the dialog is dismissed on every path.
        if (!ResponseHelper.isSuccess(response)) {
            ResponseHelper.handleError(response);
        } else {
            if (response.getCode() == 200) {
                activity.items.clear();
                activity.items.addAll(response.getData().records);
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(activity.mContext, response.getMsg());
            }
        }
        LoadingDialog.dismiss();
    }

    public static void onCheckResponse(TXActivity activity, BaseResponse<Boolean> basePageBeanBaseResponse) {
        // Both code 200 and a true data value are needed. The success path fetches user info again
        // and leaves the loading dialog open, while any other result shows a toast and dismisses
        // the dialog.
        if (basePageBeanBaseResponse.getCode() == 200 && basePageBeanBaseResponse.getData()) {
            Logger logger = AppGlobals.logger;
            AppHolder.instance.getUserInfo(new TXActivityApiCallback(activity, 1), true);
        } else {
            ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
            LoadingDialog.dismiss();
        }
    }

    public static void submitWithdraw(TXActivity activity) {
        // The dialog shown here is dismissed by onWithdrawResponse or onWithdrawError.
        LoadingDialog.show(activity.mContext, true);
        TXBean txBean = new TXBean();
        // With selectedIndex 2, the third option's id is sent as withdrawalConfigId.
        txBean.withdrawalConfigId = activity.items.get(activity.selectedIndex).id;
        activity.getApiService().addWithdrawal(txBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TXActivityResultConsumer(activity, 2), new TXActivityResultConsumer(activity, 3));
    }

    public static void onWithdrawError(TXActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showToast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    public static void onWithdrawResponse(TXActivity activity, BaseResponse response) {
        // This uses the same two-step check as onListResponse. A successful withdrawal only shows
        // a toast, and neither the options nor the user info are reloaded here.
        if (!ResponseHelper.isSuccess(response)) {
            ResponseHelper.handleError(response);
        } else {
            if (response.getCode() == 200) {
                ToastUtils.showToast(activity.mContext, "提现成功！");
            } else {
                ToastUtils.showToast(activity.mContext, response.getMsg());
            }
        }
        LoadingDialog.dismiss();
    }

    /**
     * Each accessor below returns the activity's own mContext or mViewBinding, and many names
     * return the same object.
     */
    public static Context contextOf(TXActivity activity) {
        return activity.mContext;
    }

    public static ViewBinding binding(TXActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding viewBinding(TXActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getBinding(TXActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getViewBinding(TXActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding bindingOf(TXActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding viewBindingOf(TXActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding currentBinding(TXActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * The same accessors under the names the listeners call them by.
     */
    public static Context getContext(TXActivity activity) {
        return contextOf(activity);
    }

    public static ViewBinding getBindingAlt(TXActivity activity) {
        return binding(activity);
    }

    public static ViewBinding getBindingAltTwo(TXActivity activity) {
        return viewBinding(activity);
    }

    public static ViewBinding getBindingAltThree(TXActivity activity) {
        return getViewBinding(activity);
    }

    public static ViewBinding getBindingAltFour(TXActivity activity) {
        return bindingOf(activity);
    }

    public static ViewBinding getBindingAltSix(TXActivity activity) {
        return viewBindingOf(activity);
    }
}
