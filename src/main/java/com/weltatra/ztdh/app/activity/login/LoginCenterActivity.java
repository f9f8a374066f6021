/*
 * Login entry screen offering one-key, WeChat and number login, with an agreement checkbox that
 * shows or hides a tip. initView attaches one listener class, with indices 0 to 5, to the close
 * button, the three login buttons and the two agreement links. It also requests a switch
 * configuration through an ActionCallback with index 7 and routes checkbox changes to
 * onAgreementChecked. wxLogin is annotated as the subscriber for the wx_login tag: it sends the
 * received code with the stored recommend value, and the reply goes to onWxLoginResult or
 * onNetworkError on the main thread. A successful reply sets the static API header token before
 * user info is requested.
 */
package com.weltatra.ztdh.app.activity.login;

import toast.ToastUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.adapter.ActionCallback;
import app.cash.handlers.ApiCallbackDispatcher;
import app.listener.LoginCenterClickListener;
import app.ui.DeviceIdHelper;
import app.ui.VideoHelper;

import apm.util.LoadingDialog;

import com.library.net.bean.BaseResponse;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginCenterBinding;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;

import window.WindowUtil;

import helper.ResponseHelper;

public class LoginCenterActivity extends BaseActivity<AcLoginCenterBinding> {

    @Override
    public final void initHeadView(Bundle savedInstanceState) {

        WindowUtil.setFitsSystemWindows(getWindow(), false);
    }

    @Override
    public final void initView() {

        // header
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);

        // Index 0 is the close action. The buttons below take indices 1 to 5 in the order they are
        // wired.
        mViewBinding.titleLayout.rightIv.setOnClickListener(new LoginCenterClickListener(this, 0));

        // 一键登录
        mViewBinding.oneKeyLogin.setOnClickListener(new LoginCenterClickListener(this, 1));

        // 微信登录
        mViewBinding.wxLogin.setOnClickListener(new LoginCenterClickListener(this, 2));

        // 输入号码登录
        mViewBinding.numLogin.setOnClickListener(new LoginCenterClickListener(this, 3));

        // 使用指定的协议使用与隐私政策
        mViewBinding.tvRule.setOnClickListener(new LoginCenterClickListener(this, 4));
        mViewBinding.tvPolicy.setOnClickListener(new LoginCenterClickListener(this, 5));

        AppHolder.instance.getSwitchConfig(new ActionCallback(this, 7), false);

        VideoHelper.postCheckBoxSize(mViewBinding.ckBox, 6);

        // 是否同意协议
        mViewBinding.ckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChecked(this, isChecked));
    }

    @Override
    public final void bodyMethod() {

    }


    // 勾选协议后隐藏提示并读取设备标识
    public static void onAgreementChecked(LoginCenterActivity activity, boolean checked) {
        // Checking the box hides the tip and stores the device ID or MAC in the static
        // ApiFactory.deviceIdOrMac field. Unchecking only shows the tip again and leaves any
        // earlier value in place.
        if (checked) {
            activity.mViewBinding.llTip.setVisibility(View.GONE);
            ApiFactory.deviceIdOrMac = DeviceIdHelper.getDeviceIdOrMac(activity);
        } else {
            activity.mViewBinding.llTip.setVisibility(View.VISIBLE);
        }
    }


    // 成功获取code后进行登录
    @Subscriber(tag = "wx_login")
    private void wxLogin(String code) {

        // The dialog is shown here and dismissed by whichever of onWxLoginResult or onNetworkError
        // runs.
        LoadingDialog.show(mContext);

        HashMap<String, String> data = new HashMap<>();
        // The code from the wx_login event is the only entry in the request body.
        data.put("code", code);

        // 获取推广信息
        String usId = MMKV.defaultMMKV().getString("recommend","");

        // usId is the stored recommend value, or an empty string if none is stored. It is sent
        // alongside the body, and the returned subscription is not kept.
        getApiService()
                .wxLogin(usId, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseResponse -> onWxLoginResult(this, BaseResponse),
                        Throwable -> onNetworkError(this, Throwable));
    }

    // 登录结果回调
    public static void onWxLoginResult(LoginCenterActivity activity, BaseResponse response) {

        // 是否请求成功
        if (ResponseHelper.isSuccess(response)) {
            // The user info asked for next is the WeChat account's, so it goes with its token.
            ApiFactory.apiHeaderToken = response.getData().toString();
            // The dispatcher receives index 1, this activity and the login response, so the
            // user-info callback has both available.
            AppHolder.instance.getUserInfo(new ApiCallbackDispatcher(1, activity, response), true);
        } else {
            // On failure the token is left untouched, and reporting the error is left to
            // ResponseHelper.
            ResponseHelper.handleError(response);
        }
        // The dialog is dismissed on both branches, right after getUserInfo is called on success.
        LoadingDialog.dismiss();
    }

    /// 网络异常
    public static void onNetworkError(LoginCenterActivity activity, Throwable e) {

        // The same toast and dismiss as the registration error path. No retry is made.
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * The context, preferences and binding that this screen's listeners and callbacks reach through.
     */
    public static AcLoginCenterBinding getBinding(LoginCenterActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * getBinding, getBindingF, getBindingG and the four bindingFor accessors all return the same
     * mViewBinding. Callers choose between them by name only.
     */
    public static AcLoginCenterBinding getBindingF(LoginCenterActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginCenterBinding getBindingG(LoginCenterActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * Every getContext variant, along with getBindPhoneContext and getHomeContext, returns the
     * same mContext.
     */
    public static Context getContextA(LoginCenterActivity activity) {
        return activity.mContext;
    }

    public static Context getContextB(LoginCenterActivity activity) {
        return activity.mContext;
    }

    public static Context getContextC(LoginCenterActivity activity) {
        return activity.mContext;
    }

    public static Context getContextF(LoginCenterActivity activity) {
        return activity.mContext;
    }

    public static Context getContextG(LoginCenterActivity activity) {
        return activity.mContext;
    }

    public static Context getContextH(LoginCenterActivity activity) {
        return activity.mContext;
    }

    public static Context getContextI(LoginCenterActivity activity) {
        return activity.mContext;
    }

    public static AcLoginCenterBinding bindingForWxShown(LoginCenterActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginCenterBinding bindingForWxHidden(LoginCenterActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginCenterBinding bindingForSmsShown(LoginCenterActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginCenterBinding bindingForSmsHidden(LoginCenterActivity activity) {
        return activity.mViewBinding;
    }

    public static Context getBindPhoneContext(LoginCenterActivity activity) {
        return activity.mContext;
    }

    /**
     * getTokenContext and getPhoneContext return the mSetting preferences, not a Context, and both
     * return the same object.
     */
    public static SharedPreferences getTokenContext(LoginCenterActivity activity) {
        return activity.mSetting;
    }

    public static SharedPreferences getPhoneContext(LoginCenterActivity activity) {
        return activity.mSetting;
    }

    public static Context getHomeContext(LoginCenterActivity activity) {
        return activity.mContext;
    }
}
