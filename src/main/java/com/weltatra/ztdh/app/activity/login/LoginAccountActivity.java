package com.weltatra.ztdh.app.activity.login;

import helper.AdParams;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.viewbinding.ViewBinding;

import apm.util.LoadingDialog;

import app.cash.handlers.ResponseDispatcher;
import consumer.LoginErrorConsumer;

import app.listener.LoginAccountClickListener;
import listener.LoginTextWatcher;

import com.library.net.bean.BaseRequestBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.SwitchConfig;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginAccountBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;

import window.WindowUtil;

public class LoginAccountActivity extends BaseActivity<AcLoginAccountBinding> {
    /**
     * Only code 200 counts as success, and there is no isSuccess check here. On success the token
     * comes from the response data, and null data throws. The trimmed user name from the request
     * is saved alongside it.
     */
    public static void onLoginResponse(LoginAccountActivity activity, BaseRequestBean baseRequestBean, BaseResponse<String> baseResponse) {
        // Dismissed before branching so both outcomes close the dialog.
        LoadingDialog.dismiss();
        if (baseResponse.getCode() != 200) {
            ToastUtils.showToast(activity.mContext, baseResponse.getMsg());
            return;
        }
        ToastUtils.showToast(activity.mContext, "登录成功");
        AdParams.saveToken(activity.mSetting, baseResponse.getData().toString());
        AdParams.saveUserName(activity.mSetting, baseRequestBean.userName);
        Logger logger = AppGlobals.logger;
        AppHolder.instance.getUserInfo(null, true);
        Intent intent = new Intent(activity.mContext, HomeActivity.class);
        // Clearing the task removes this screen and any screens below it, so Back from Home does
        // not return to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void onLoginError(LoginAccountActivity loginAccountActivity, Throwable th) {
        th.printStackTrace();
        ToastUtils.showToast(loginAccountActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Both fields are trimmed but not checked, so empty input is still sent. onLoginResponse and
     * onLoginError each dismiss the dialog shown here.
     */
    public static void doLogin(LoginAccountActivity activity) {
        LoadingDialog.show(activity);
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.userName = ((AcLoginAccountBinding) activity.mViewBinding).etPhone.getText().toString().trim();
        baseRequestBean.password = ((AcLoginAccountBinding) activity.mViewBinding).etPass.getText().toString().trim();
        activity.getApiService().login(baseRequestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseDispatcher(1, activity, baseRequestBean), new LoginErrorConsumer(activity, 2)).isDisposed();
    }

    public static Context getHostContext(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mContext;
    }

    public static Context getDisplayContext(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mContext;
    }

    public static Context getLoginContext(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mContext;
    }

    public static Context getPageContext(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mContext;
    }

    public static ViewBinding getBindingButton(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mViewBinding;
    }

    public static ViewBinding getBindingForm(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mViewBinding;
    }

    public static ViewBinding getBindingPass(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mViewBinding;
    }

    public static ViewBinding getBindingPhone(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mViewBinding;
    }

    public static ViewBinding getBindingRoot(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mViewBinding;
    }

    public static ViewBinding getBindingTitle(LoginAccountActivity loginAccountActivity) {
        return loginAccountActivity.mViewBinding;
    }

    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void bodyMethod() {
    }

    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void initHeadView(Bundle bundle) {
        WindowUtil.setLightStatusBar(getWindow(), false);
    }

    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void initView() {
        ((AcLoginAccountBinding) this.mViewBinding).titleLayout.leftIv.setVisibility(8);
        ((AcLoginAccountBinding) this.mViewBinding).titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        ((AcLoginAccountBinding) this.mViewBinding).titleLayout.rightIv.setOnClickListener(new LoginAccountClickListener(this, 0));
        ((AcLoginAccountBinding) this.mViewBinding).register.setOnClickListener(new LoginAccountClickListener(this, 1));
        ((AcLoginAccountBinding) this.mViewBinding).register.setText(Html.fromHtml("没有账号，<font color='#FE2C49'>去注册</font>", 63));
        ((AcLoginAccountBinding) this.mViewBinding).frogetPass.setOnClickListener(new LoginAccountClickListener(this, 2));
        ((AcLoginAccountBinding) this.mViewBinding).oneKeyLogin.setOnClickListener(new LoginAccountClickListener(this, 3));
        ((AcLoginAccountBinding) this.mViewBinding).numLogin.setOnClickListener(new LoginAccountClickListener(this, 4));
        ((AcLoginAccountBinding) this.mViewBinding).etPhone.addTextChangedListener(new LoginTextWatcher(this, 0));
        ((AcLoginAccountBinding) this.mViewBinding).etPass.addTextChangedListener(new LoginTextWatcher(this, 1));
        Logger logger = AppGlobals.logger;
        AppGlobals instance = AppHolder.instance;
        SwitchConfig switchConfig = instance.switchConfig;
        // switchConfig may still be null here, and a missing config hides both the SMS and one-key
        // entries. Visibility is read once, so a config that arrives later does not show them.
        if (switchConfig == null || !switchConfig.smsEnabled) {
            ((AcLoginAccountBinding) this.mViewBinding).numLogin.setVisibility(8);
        } else {
            ((AcLoginAccountBinding) this.mViewBinding).numLogin.setVisibility(0);
        }
        SwitchConfig switchConfig2 = instance.switchConfig;
        if (switchConfig2 == null || !switchConfig2.onekeyEnabled) {
            ((AcLoginAccountBinding) this.mViewBinding).oneKeyLogin.setVisibility(8);
        } else {
            ((AcLoginAccountBinding) this.mViewBinding).oneKeyLogin.setVisibility(0);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.shape_cursor);
        ((AcLoginAccountBinding) this.mViewBinding).etPhone.setHighlightColor(0);
        ((AcLoginAccountBinding) this.mViewBinding).etPhone.setBackground(drawable);
        ((AcLoginAccountBinding) this.mViewBinding).etPhone.setFocusable(true);
        ((AcLoginAccountBinding) this.mViewBinding).etPhone.setFocusableInTouchMode(true);
        ((AcLoginAccountBinding) this.mViewBinding).etPhone.requestFocus();
        ((AcLoginAccountBinding) this.mViewBinding).tvLogin.setOnClickListener(new LoginAccountClickListener(this, 5));
    }
}
