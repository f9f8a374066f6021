/*
 * A cooperation form: the user fills in content, name and phone, and submit posts them with
 * feedbackType as a FeedBackBody through the cooperate API. On success it shows a toast and
 * finishes the screen; on a failed response or a network error the screen stays open with an error
 * message. The static accessors at the end expose the context and binding and forward to submit.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.FeedBackBody;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcCooperateBinding;

import app.listener.CooperateTextWatcher;

import app.listener2.CooperateCallback;
import app.listener2.CooperateClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import helper.ResponseHelper;

import apm.util.LoadingDialog;

import toast.ToastUtils;

import window.WindowUtil;

public class CooperateActivity extends BaseActivity<AcCooperateBinding> {
    /**
     * Sent as FeedBackBody.type; it is 0 unless something changes it before submit.
     */
    public int feedbackType = 0;

    /**
     * Dismisses the dialog first on both paths; on success it shows a toast and closes the screen.
     */
    public static void onSubmitResult(CooperateActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ResponseHelper.isSuccess(response)) {
            ToastUtils.show(activity.mContext, "提交成功");
            activity.finish();
        } else {
            ResponseHelper.handleError(response);
        }
    }

    public static void onSubmitError(CooperateActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Reads the three fields at call time, and empty fields are sent as empty strings. The dialog
     * opened here is closed by onSubmitResult or onSubmitError.
     */
    public static void submit(CooperateActivity activity) {
        LoadingDialog.show(activity.mContext);
        FeedBackBody body = new FeedBackBody();
        body.content = activity.mViewBinding.etContent.getText().toString();
        body.name = activity.mViewBinding.etName.getText().toString();
        body.phone = activity.mViewBinding.etPhone.getText().toString();
        body.type = activity.feedbackType;
        activity.getApiService().cooperate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CooperateCallback(activity, 0), new CooperateCallback(activity, 1));
    }

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);

        mViewBinding.titleLayout.leftIv.setOnClickListener(new CooperateClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("我要合作");

        mViewBinding.etContent.addTextChangedListener(new CooperateTextWatcher(this, 4));
        mViewBinding.ad.setOnClickListener(new CooperateClickListener(this, 1));
        mViewBinding.video.setOnClickListener(new CooperateClickListener(this, 2));
        mViewBinding.llSend.setOnClickListener(new CooperateClickListener(this, 3));
    }

    @Override
    public final void initView() {

    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static android.content.Context getCooperateContext(CooperateActivity activity) { return activity.mContext; }
    /**
     * Each context accessor returns the same mContext, so they are interchangeable.
     */
    public static android.content.Context getCooperateContextB(CooperateActivity activity) { return activity.mContext; }
    public static android.content.Context getCooperateContextC(CooperateActivity activity) { return activity.mContext; }
    /**
     * Each binding accessor returns the same mViewBinding.
     */
    public static AcCooperateBinding getCooperateBindingC(CooperateActivity activity) { return activity.mViewBinding; }
    public static AcCooperateBinding getCooperateBindingD(CooperateActivity activity) { return activity.mViewBinding; }
    public static AcCooperateBinding getCooperateBindingE(CooperateActivity activity) { return activity.mViewBinding; }
    public static AcCooperateBinding getCooperateBindingF(CooperateActivity activity) { return activity.mViewBinding; }
    public static AcCooperateBinding getCooperateBindingG(CooperateActivity activity) { return activity.mViewBinding; }
    public static AcCooperateBinding getCooperateBindingH(CooperateActivity activity) { return activity.mViewBinding; }
    public static AcCooperateBinding getCooperateBindingI(CooperateActivity activity) { return activity.mViewBinding; }
    /**
     * Delegates to submit, so it also shows the dialog and sends the request.
     */
    public static void submitCooperate(CooperateActivity activity) { submit(activity); }
}
