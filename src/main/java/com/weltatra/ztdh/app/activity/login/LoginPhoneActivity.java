/*
 * Drives the phone-number entry step of login. initView gives six views each their own
 * LoginPhoneClickListener, told apart by the index 0 to 5, then sets up the agreement check box
 * and the phone field. requestPhoneCode posts the typed number to getPhoneCode on an IO thread and
 * delivers the result on the main thread. onPhoneCheckResponse then opens LoginPasswordActivity on
 * success or hands the response to ResponseHelper, and handleNetworkError reports a failed call. A
 * loading dialog is shown before the request, and both handlers dismiss it. The handlers and
 * accessors are public static and take the activity as an argument, so code in other classes can
 * reach its context, binding and result logic.
 */
package com.weltatra.ztdh.app.activity.login;

import toast.ToastUtils;

import helper.ResponseHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import app.adapter.ActionCallback;
import app.cash.handlers.TipToggleListener;
import app.listener.CooperateTextWatcher;
import app.listener.LoginPhoneClickListener;
import loginflow.LoginPhoneResultConsumer;
import app.ui.DeviceIdHelper;
import app.ui.VideoHelper;

import apm.util.LoadingDialog;

import com.library.net.bean.BaseResponse;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginPhoneBinding;

import app.timer.CountdownTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;

import org.slf4j.Logger;

import window.WindowUtil;

public class LoginPhoneActivity extends BaseActivity<AcLoginPhoneBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(this.getWindow(), false);
    }

    @Override
    public final void initView() {
        // The left arrow is hidden, which leaves the right icon, swapped to a white close image,
        // as the title bar's only action here.
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);

        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(
                new LoginPhoneClickListener(this, 0));

        mViewBinding.oneKeyLogin.setOnClickListener(
                new LoginPhoneClickListener(this, 1));

        mViewBinding.wxLogin.setOnClickListener(
                new LoginPhoneClickListener(this, 2));

        mViewBinding.tvSend.setOnClickListener(new LoginPhoneClickListener(this, 3));

        mViewBinding.tvRule.setOnClickListener(new LoginPhoneClickListener(this, 4));

        mViewBinding.tvPolicy.setOnClickListener(
                new LoginPhoneClickListener(this, 5));

        VideoHelper.postCheckBoxSize(mViewBinding.ckBox, 6);

        mViewBinding.ckBox.setOnCheckedChangeListener(
                new TipToggleListener(this, 2));

        // The listener is attached before this call, so if the box starts unchecked the change to
        // checked passes through TipToggleListener; llTip is hidden afterwards, so it ends hidden
        // whatever that listener did.
        mViewBinding.ckBox.setChecked(true);
        mViewBinding.llTip.setVisibility(View.GONE);

        // This writes a static field of ApiFactory, so the device id is shared by the whole
        // process and stays set after this screen is gone.
        ApiFactory.deviceIdOrMac = DeviceIdHelper.getDeviceId(this);

        mViewBinding.etPhone.addTextChangedListener(
                new CooperateTextWatcher(this, 0));

        Logger unused = AppGlobals.logger;
        AppHolder.instance.getSwitchConfig(
                new ActionCallback(this, 8),
                false);

        // The cursor drawable becomes the field's background and the highlight colour is made
        // transparent, so selected text shows no tint.
        Drawable drawable = getResources().getDrawable(R.drawable.shape_cursor);
        mViewBinding.etPhone.setHighlightColor(Color.TRANSPARENT);
        mViewBinding.etPhone.setBackground(drawable);
        mViewBinding.etPhone.setFocusable(true);
        mViewBinding.etPhone.setFocusableInTouchMode(true);
        mViewBinding.etPhone.requestFocus();

        // java.util.Timer runs CountdownTask once, 200 ms later, on the Timer's own background
        // thread rather than the UI thread; focus has already been requested by then.
        new Timer().schedule(new CountdownTask(this, 1), 200L);
    }

    @Override
    public final void bodyMethod() {}

    /**
     * Sends the phone field's text exactly as typed, with no trimming or format check in this
     * method, as the only "phone" entry of the body. The call runs on an RxJava IO thread and both
     * consumers run on the Android main thread, so they may touch views; the handlers below each
     * dismiss the dialog shown first.
     */
    public static void requestPhoneCode(LoginPhoneActivity loginPhoneActivity) {
        LoadingDialog.show(loginPhoneActivity.mContext);

        HashMap<String, String> format = new HashMap<>();
        format.put("phone", loginPhoneActivity.mViewBinding.etPhone.getText().toString());
        loginPhoneActivity
                .getApiService()
                .getPhoneCode(format)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new LoginPhoneResultConsumer(loginPhoneActivity, 0),
                        new LoginPhoneResultConsumer(
                                loginPhoneActivity, 1));
    }

    public static void onPhoneCheckResponse(
            LoginPhoneActivity loginPhoneActivity, BaseResponse baseResponse) {
        // getClass() is called only for its effect of throwing NullPointerException when
        // mErrorManager is null.
        loginPhoneActivity.mErrorManager.getClass();

        if (!ResponseHelper.isSuccess(baseResponse)) {
            loginPhoneActivity.mErrorManager.getClass();
            ResponseHelper.handleError(baseResponse);
        } else {
            // The number is re-read from the field at this moment and passed as the "phone" extra;
            // this activity is not finished, so Back from the password screen returns here.
            Intent intent =
                    new Intent(loginPhoneActivity.mContext, LoginPasswordActivity.class);
            intent.putExtra("phone", loginPhoneActivity.mViewBinding.etPhone.getText().toString());
            loginPhoneActivity.startActivity(intent);
        }
        LoadingDialog.dismiss();
    }

    /**
     * Prints the stack trace, toasts "network error, please try again later" and dismisses the
     * dialog so the spinner does not stay on screen.
     */
    public static void handleNetworkError(LoginPhoneActivity loginPhoneActivity, Throwable th) {
        th.printStackTrace();
        ToastUtils.show(loginPhoneActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * The context and binding that this screen's listeners and callbacks reach through.
     */
    public static Context getContextHolder1(LoginPhoneActivity activity) {
        return activity.mContext;
    }

    /**
     * Every Context accessor here returns mContext and every binding accessor returns
     * mViewBinding; they differ only in name.
     */
    public static Context getContextHolder2(LoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextHolder3(LoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextHolder4(LoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextHolder5(LoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextHolder6(LoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static AcLoginPhoneBinding getBindingHolder1(LoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginPhoneBinding getBindingHolder8(LoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginPhoneBinding getBindingHolder9(LoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginPhoneBinding getShowTipBinding(LoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginPhoneBinding getHideTipBinding(LoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginPhoneBinding bindingForOneKey(LoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginPhoneBinding bindingForWx(LoginPhoneActivity activity) {
        return activity.mViewBinding;
    }
}
