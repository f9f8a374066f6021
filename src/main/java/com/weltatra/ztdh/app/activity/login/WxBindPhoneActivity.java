package com.weltatra.ztdh.app.activity.login;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcWxBindPhoneBinding;

import app.timer.CountdownTask;

import app.listener.CooperateTextWatcher;
import app.listener.WxBindPhoneClickListener;
import app.listener.WxBindPhoneResultConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;

import apm.util.LoadingDialog;

import helper.ResponseHelper;

import window.WindowUtil;

/**
 * 微信绑定手机页面
 */
public class WxBindPhoneActivity extends BaseActivity<AcWxBindPhoneBinding> {

    public String token;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        // 获取前一个页面传递的token
        token = getIntent().getStringExtra("token");
        //设置标题
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new WxBindPhoneClickListener(this, 0));

        //发送验证码
        mViewBinding.tvSend.setOnClickListener(new WxBindPhoneClickListener(this, 1));
        mViewBinding.etPhone.addTextChangedListener(new CooperateTextWatcher(this, 1));

        // 设置输入框背景并获取焦点
        Drawable mCursorDrawable = getResources().getDrawable(R.drawable.shape_cursor);
        mViewBinding.etPhone.setHighlightColor(0);
        mViewBinding.etPhone.setBackground(mCursorDrawable);
        mViewBinding.etPhone.setFocusable(true);
        mViewBinding.etPhone.setFocusableInTouchMode(true);
        mViewBinding.etPhone.requestFocus();

        Timer timer = new Timer();
        // The Timer runs this task once, 200 ms from now, on the Timer's own background thread
        // rather than the main thread.
        timer.schedule(new CountdownTask(this, 3), 200L);
    }

    @Override
    public final void bodyMethod() {

    }

    /**
     * 发送短信
     */
    public static void requestPhoneCode(WxBindPhoneActivity activity) {
        // The loading dialog opened here is closed by onPhoneCodeError or by onPhoneCodeResult,
        // whichever way the request ends.
        LoadingDialog.showLoading(activity.mContext);
        HashMap<String,String> param = new HashMap<>();
        param.put("phone",activity.mViewBinding.etPhone.getText().toString());
        // The request runs on the IO scheduler, and both consumers run on the main thread, so they
        // can touch views and dialogs.
        activity.getApiService().getPhoneCode(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WxBindPhoneResultConsumer(activity, 0),new WxBindPhoneResultConsumer(activity, 1));
        
    }

    /**
     * 发送短信失败
     */
    public static void onPhoneCodeError(WxBindPhoneActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * 发送短信结果，成功后进入设置密码页面
     */
    public static void onPhoneCodeResult(WxBindPhoneActivity activity, BaseResponse response) {
        if (ResponseHelper.isSuccess(response)) {
            Intent intent = new Intent(activity.mContext, WxBindPasswordActivity.class);
            // The phone is read from the input again when the response arrives, so an edit made
            // while the request was running is what gets passed on.
            intent.putExtra("phone", activity.mViewBinding.etPhone.getText().toString());
            // This passes on the token from the previous page as it is; it is null when that
            // intent carried no "token" extra.
            intent.putExtra("token", activity.token);
            activity.startActivity(intent);
        } else {
            ResponseHelper.handleError(response);
        }
        // The dialog is dismissed in both branches, after the next page has been started on
        // success.
        LoadingDialog.dismiss();
    }

    /**
     * The context and binding that this screen's listeners reach through.
     */
    public static AcWxBindPhoneBinding getBindingPhone(WxBindPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static AcWxBindPhoneBinding getBindingPhoneB(WxBindPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static Context getContextA(WxBindPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextB(WxBindPhoneActivity activity) {
        return activity.mContext;
    }
}
