/*
 * Phone-code login screen: it reads the phone number from the launching intent, masks it in a hint
 * and waits for a code in etCode. loginByPhoneCode posts the phone, the code and the stored
 * recommend value. On success it saves the token and phone, clears the recommend value, refreshes
 * user info and replaces the task with HomeActivity. A countdown, driven by a Timer running
 * LoginPasswordTimerTask with index 1, starts at 60 when the screen opens and again after each
 * successful resend. countdownTimer and countdownSeconds are public state shared with that task
 * and reset on back and on destroy.
 */
package com.weltatra.ztdh.app.activity.login;

import helper.AdParams;
import helper.ResponseHelper;

import toast.ToastUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.listener.CodeFinishListener;
import app.listener.LoginPasswordTimerTask;
import app.listener.LoginPasswordClickListener;

import apm.util.LoadingDialog;

import com.library.net.bean.BaseRequestBean;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginPasswordBinding;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;

import window.WindowUtil;

public class LoginPasswordActivity extends BaseActivity<AcLoginPasswordBinding> {

    public String phone;      // 手机号

    /**
     * Null until startCountdown runs. It is cancelled and set back to null on back and on destroy.
     */
    public Timer countdownTimer;
    /**
     * Set to 60 before each startCountdown call and zeroed when the screen is left.
     */
    public long countdownSeconds;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {

        WindowUtil.setFitsSystemWindows(getWindow(), false);

        // phone
        phone = getIntent().getStringExtra("phone");
        // Only an 11-character number is masked: 12345678901 becomes 123****8901 through
        // substring(0,3) and substring(7). Any other length leaves tvPhone as laid out.
        if (phone.length()==11) {

            String before = phone.substring(0,3);
            String after = phone.substring(7);
            mViewBinding.tvPhone.setText("验证码已发送至" + before + "****" + after);
        }
    }

    @Override
    public final void initView() {

        // header
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(new LoginPasswordClickListener(this, 0));

        // 重发验证码
        mViewBinding.tvResend.setOnClickListener(new LoginPasswordClickListener(this, 1));

        // 验证码事件
        mViewBinding.etCode.setOnTextFinishListener(new CodeFinishListener(this));
        mViewBinding.etCode.setFocusable(true);
        mViewBinding.etCode.setFocusableInTouchMode(true);
        mViewBinding.etCode.requestFocus();

        Timer keyTimer = new Timer();
        // A one-shot task with index 0 runs 200 ms after setup. Its timer is separate from
        // countdownTimer and is not kept in a field.
        keyTimer.schedule(new LoginPasswordTimerTask(this, 0), 200);

        // 启动倒计时
        countdownSeconds = 60;
        // The first countdown starts at once, without a code request from this screen.
        startCountdown();
    }

    @Override
    public final void bodyMethod() {

    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();
        // Cancelling stops further countdown ticks. Nulling the field lets onDestroy's null check
        // skip a second cancel.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownSeconds = 0;
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        // This repeats the back-press cleanup because onDestroy can run without a back press, and
        // the null check makes it harmless after one.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownSeconds = 0;
    }


    // 倒计时
    public final void startCountdown() {

        // The resend label turns grey as counting begins.
        mViewBinding.tvResend.setTextColor(Color.parseColor("#8A8A8A"));

        countdownTimer = new Timer();
        // The task with index 1 runs immediately and then every 1000 ms until the timer is
        // cancelled.
        countdownTimer.schedule(new LoginPasswordTimerTask(this, 1), 0, 1000);
    }



    // 验证码输入完毕
    public static void loginByPhoneCode(LoginPasswordActivity activity, String code) {

        LoadingDialog.show(activity.mContext);
        BaseRequestBean data = new BaseRequestBean();
        data.phone = activity.phone;
        data.code = code;

        // 获取推广信息
        String usId = MMKV.defaultMMKV().getString("recommend","");
        data.toString();

        // usId is the stored recommend value, or an empty string if none is stored.
        activity.getApiService()
                .phoneLogin(usId, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseResponse -> onLoginResult(activity, BaseResponse),
                Throwable -> onLoadFail(activity, Throwable));
    }

    // 获取验证码
    public static void requestPhoneCode(LoginPasswordActivity activity) {

        LoadingDialog.show(activity.mContext);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", activity.phone);

        activity.getApiService()
                .getPhoneCode(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseResponse -> onPhoneCodeResult(activity, BaseResponse),
                Throwable -> onRequestError(activity, Throwable));
    }

    // 请求发送验证码
    public static void onPhoneCodeResult(LoginPasswordActivity activity, BaseResponse response) {

        // 是否请求成功
        if (ResponseHelper.isSuccess(response)) {
            // Only a successful resend restarts the countdown, again from 60.
            activity.countdownSeconds = 60;
            activity.startCountdown();

        } else {
            ResponseHelper.handleError(response);
        }
        LoadingDialog.dismiss();
    }

    // 登录结果回调
    public static void onLoginResult(LoginPasswordActivity activity, BaseResponse response) {

        // 是否请求成功
        if (ResponseHelper.isSuccess(response)) {
            ToastUtils.show(activity.mContext, "登录成功");

            // 清空推广信息
            MMKV.defaultMMKV().putString("recommend","");

            // 更新用户缓存
            AdParams.saveToken(activity.mSetting, response.getData().toString());

            // 更新手机缓存
            AdParams.savePhone(activity.mSetting, activity.phone);

            // The callback is null, so the result of the refresh is not observed here.
            AppHolder.instance.getUserInfo(null, true);

            // 主页
            Intent intent1 = new Intent(activity.mContext, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, including this
            // login flow, so pressing back from home cannot return here.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent1);
            activity.finish();
        } else {
            ToastUtils.show(activity.mContext, response.getMsg());
        }
        // The dialog is dismissed on both branches, after the outcome has been handled.
        LoadingDialog.dismiss();
    }

    // 网络异常
    public static void onRequestError(LoginPasswordActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Behaves the same as onRequestError. Login requests report failures through this method, and
     * code requests through the other.
     */
    public static void onLoadFail(LoginPasswordActivity activity, Throwable e) {
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }
}
