/*
 * Registration screen that collects an account name, a password and a passphrase, checks them
 * locally and posts them to the register endpoint. initView attaches listener objects to the close
 * button, the two agreement links, the agreement checkbox, the three input fields and the register
 * button, and gives each the activity plus an index. submitRegister validates the fields in a
 * fixed order and stops at the first failure with a toast. It then shows a loading dialog and
 * subscribes on the io scheduler, and onRegisterResult or onNetworkError runs on the main thread;
 * both dismiss the dialog.
 */
package com.weltatra.ztdh.app.activity.login;

import toast.ToastUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import app.cash.handlers.TipToggleListener;
import app.listener.LoginRegistClickListener;
import app.listener.RegisterTextWatcher;

import apm.util.LoadingDialog;

import com.library.net.bean.BaseRequestBean;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginAccountRegistBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import window.WindowUtil;

public class LoginAccountRegistActivity extends BaseActivity<AcLoginAccountRegistBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setFitsSystemWindows(getWindow(), false);
    }

    @Override
    public final void initView() {

        // header
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        // One listener class is reused with indices 0 to 3, for the close, terms, policy and
        // register taps on this screen.
        mViewBinding.titleLayout.rightIv.setOnClickListener(new LoginRegistClickListener(this, 0));

        // 使用指定的协议使用与隐私政策
        mViewBinding.tvRule.setOnClickListener(new LoginRegistClickListener(this, 1));
        mViewBinding.tvPolicy.setOnClickListener(new LoginRegistClickListener(this, 2));

        // 是否同意协议
        mViewBinding.ckBox.setOnCheckedChangeListener(new TipToggleListener(this, 1));

        // Watchers are indexed 0, 1 and 2 for the account, password and passphrase fields, the
        // same order submitRegister checks them in.
        mViewBinding.etPhone.addTextChangedListener(new RegisterTextWatcher(this, 0));
        mViewBinding.etPass.addTextChangedListener(new RegisterTextWatcher(this, 1));
        mViewBinding.etPassAuth.addTextChangedListener(new RegisterTextWatcher(this, 2));

        // The cursor shape drawable becomes the account field's whole background.
        Drawable drawable = getResources().getDrawable(R.drawable.shape_cursor);
        mViewBinding.etPhone.setHighlightColor(Color.TRANSPARENT);
        mViewBinding.etPhone.setBackground(drawable);
        mViewBinding.etPhone.setFocusable(true);
        mViewBinding.etPhone.setFocusableInTouchMode(true);
        // Focus goes to the account field first, so typing starts there when the screen opens.
        mViewBinding.etPhone.requestFocus();

        // 注册
        mViewBinding.tvRegist.setOnClickListener(new LoginRegistClickListener(this, 3));
    }

    @Override
    public final void bodyMethod() {

    }


    // 注册
    public static void submitRegister(LoginAccountRegistActivity LoginAccountRegistActivity) {
        // 账户长度
        String acc = LoginAccountRegistActivity.mViewBinding.etPhone.getText().toString().trim();
        // Lengths are measured after trim, so "  abc12 " counts as 5 characters and is rejected.
        if (acc.length() < 6) {
            ToastUtils.show(LoginAccountRegistActivity.mContext, "账户长度至少为6位");
            return;
        }

        // 密码长度
        String pass = LoginAccountRegistActivity.mViewBinding.etPass.getText().toString().trim();
        if (pass.length() < 6) {
            ToastUtils.show(LoginAccountRegistActivity.mContext, "密码长度至少为6位");
            return;
        }

        // 密码口令
        String auth = LoginAccountRegistActivity.mViewBinding.etPassAuth.getText().toString().trim();
        // Only the length is checked here: 5 or 7 characters fail, and any 6 characters pass.
        if (auth.length() != 6) {
            ToastUtils.show(LoginAccountRegistActivity.mContext, "密码口令为6位数字");
            return;
        }

        // 是否勾选协议
        if (!LoginAccountRegistActivity.mViewBinding.ckBox.isChecked()) {
            ToastUtils.show(LoginAccountRegistActivity.mContext, "请同意勾选协议");
            return;
        }

        // 提交注册
        LoadingDialog.show(LoginAccountRegistActivity);
        // The trimmed values are sent rather than the raw text, and the passphrase goes in the
        // command field.
        BaseRequestBean data = new BaseRequestBean();
        data.userName = acc;
        data.password = pass;
        data.command = auth;

        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) lets
        // both callbacks touch views and the dialog.
        LoginAccountRegistActivity.getApiService()
                .register(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseResponse -> onRegisterResult(LoginAccountRegistActivity, BaseResponse),
                        Throwable -> onNetworkError(LoginAccountRegistActivity, Throwable))
                .isDisposed();
    }

    // 注册结果回调
    public static void onRegisterResult(LoginAccountRegistActivity LoginAccountRegistActivity, BaseResponse response) {
        // The dialog is dismissed before the code check, so it closes on both branches.
        LoadingDialog.dismiss();
        // Only code 200 counts as success. Any other code shows the server's message and leaves
        // the screen open so the user can retry.
        if (response.getCode() == 200) {
            ToastUtils.show(LoginAccountRegistActivity.mContext, "注册成功");
            // Finishing returns to whichever screen launched registration.
            LoginAccountRegistActivity.finish();
        } else {
            ToastUtils.show(LoginAccountRegistActivity.mContext, response.getMsg());
        }
    }


    // 网络异常
    public static void onNetworkError(LoginAccountRegistActivity LoginAccountRegistActivity, Throwable e) {
        // This ends the same way as a failed result: a toast, the dialog is dismissed and the
        // screen stays open.
        e.printStackTrace();
        ToastUtils.show(LoginAccountRegistActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * The context and binding that this screen's listeners reach through.
     */
    public static Context getContext(LoginAccountRegistActivity activity) {
        return activity.mContext;
    }

    /**
     * Identical to getContext: both return the same mContext.
     */
    public static Context getHostContext(LoginAccountRegistActivity activity) {
        return activity.mContext;
    }

    /**
     * getShowTipBinding and getHideTipBinding return the same binding object. Only their names
     * differ.
     */
    public static AcLoginAccountRegistBinding getShowTipBinding(LoginAccountRegistActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginAccountRegistBinding getHideTipBinding(LoginAccountRegistActivity activity) {
        return activity.mViewBinding;
    }
}
