/*
 * Handles the code-entry step that binds a phone number to a WeChat login. initHeadView reads the
 * "phone" and "token" extras and shows the masked number. initView wires close and resend, focuses
 * the code field and starts a 60-second countdown driven by a one-second Timer task.
 * submitBindPhone sends the phone and trimmed code to bingPhone, with the token set in
 * ApiFactory's header field. onBindResponse then saves token and phone and opens HomeActivity on
 * success, shows a tip popup for code 500, and otherwise toasts the server message.
 * requestPhoneCode resends the code and onResendCodeResponse restarts the countdown; Back and
 * destroy cancel the timer.
 */
package com.weltatra.ztdh.app.activity.login;

import helper.AdParams;
import helper.ResponseHelper;

import popup.PopupConfig;

import toast.ToastUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.cash.listeners.TipDialogView;
import loginflow.WxBindClickListener;
import loginflow.WxBindResultConsumer;
import loginflow.WxBindTimerTask;

import apm.util.LoadingDialog;

import com.google.android.material.carousel.SharedListCallback;
import com.library.net.bean.BaseResponse;
import com.library.net.http.ApiFactory;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLoginPasswordBinding;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;

import org.slf4j.Logger;

import window.WindowUtil;

public class WxBindPasswordActivity extends BaseActivity<AcLoginPasswordBinding> {

    /**
     * Taken from the "phone" extra; sent with every bind and resend request and saved on success.
     */
    public String phoneNumber;
    /**
     * Taken from the "token" extra; used as the API header token for the bind request and saved as
     * the login token on success.
     */
    public String bindToken;
    public Timer countdownTimer;
    /**
     * Seconds left on the resend countdown. It is set to 60 before each startCountdown and to 0
     * when the screen is left.
     */
    public long countdownSeconds;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(this.getWindow(), false);

        // Get phone number and token from intent
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        bindToken = intent.getStringExtra("token");

        // Mask the middle four digits of an 11-digit phone number for display
        if (phoneNumber.length() == 11) {
            // For "12345678901", substring(0, 3) is "123" and substring(7) is "8901", giving
            // "123****8901". Any other length leaves tvPhone unchanged, and a missing "phone"
            // extra makes phoneNumber null, so length() throws.
            String displayPhone =
                    phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            // The prefix reads "verification code sent to".
            mViewBinding.tvPhone.setText("验证码已发送至" + displayPhone);
        }
    }

    @Override
    public final void initView() {
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);

        mViewBinding.titleLayout.rightIv.setImageResource(R.drawable.icon_white_close);
        mViewBinding.titleLayout.rightIv.setOnClickListener(
                new WxBindClickListener(this, 0));

        mViewBinding.tvResend.setOnClickListener(
                new WxBindClickListener(this, 1));

        mViewBinding.etCode.setOnTextFinishListener(
                new SharedListCallback(
                        this,
                        9));

        mViewBinding.etCode.setFocusable(true);
        mViewBinding.etCode.setFocusableInTouchMode(true);
        mViewBinding.etCode.requestFocus();
        // The one-shot WxBindTimerTask index 0 runs 200 ms later on the Timer's background thread,
        // after focus has been requested.
        new Timer()
                .schedule(new WxBindTimerTask(this, 0), 200L);

        // countdownSeconds must be set before startCountdown, because its task first runs with no
        // delay.
        countdownSeconds = 60;
        startCountdown();
    }

    @Override
    public final void bodyMethod() {}

    /**
     * Greys the resend text, then schedules WxBindTimerTask index 1 on a new Timer, to run at once
     * and then every 1000 ms, so a 60-second count takes about 60 ticks.
     */
    public final void startCountdown() {
        mViewBinding.tvResend.setTextColor(Color.parseColor("#8A8A8A"));
        countdownTimer = new Timer();
        countdownTimer.schedule(
                new WxBindTimerTask(this, 1), 0, 1000);
    }

    /**
     * Shows the dialog and builds a body of the stored phone plus the entered code with
     * surrounding spaces trimmed; the phone itself is not trimmed. WxBindResultConsumer indices 0
     * and 1 take the result and the error.
     */
    public static void submitBindPhone(
            WxBindPasswordActivity wxBindPasswordActivity, CharSequence charSequence) {
        String code = charSequence.toString();
        LoadingDialog.show(wxBindPasswordActivity.mContext, true);

        HashMap<String, String> format = new HashMap<>();
        format.put("phone", wxBindPasswordActivity.phoneNumber);
        format.put("code", code.trim());
        // The phone is bound to the WeChat account that logged in, so the request goes with its token.
        ApiFactory.apiHeaderToken = wxBindPasswordActivity.bindToken;

        wxBindPasswordActivity
                .getApiService()
                .bingPhone(format)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new WxBindResultConsumer(wxBindPasswordActivity, 0),
                        new WxBindResultConsumer(
                                wxBindPasswordActivity, 1));
    }

    /**
     * On success, clears the stored "recommend" value, saves bindToken and the number, and
     * refreshes user info. It then starts HomeActivity with NEW_TASK and CLEAR_TASK, which removes
     * this screen from the task without a finish() call. Code 500 opens a TipDialogView instead,
     * and any other failure toasts the server's message. The dialog is dismissed in all three
     * cases.
     */
    public static void onBindResponse(WxBindPasswordActivity wxBindPasswordActivity, BaseResponse baseResponse) {
        wxBindPasswordActivity.mErrorManager.getClass();
        if (ResponseHelper.isSuccess(baseResponse)) {
            ToastUtils.show(wxBindPasswordActivity.mContext, "绑定成功");
            MMKV.defaultMMKV().putString("recommend", "");
            AdParams.saveToken(wxBindPasswordActivity.mSetting, wxBindPasswordActivity.bindToken);
            AdParams.savePhone(wxBindPasswordActivity.mSetting, wxBindPasswordActivity.phoneNumber);
            Logger unused = AppGlobals.logger;
            AppHolder.instance.getUserInfo(null, true);
            Intent intent2 = new Intent(wxBindPasswordActivity.mContext, HomeActivity.class);
            intent2.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            wxBindPasswordActivity.startActivity(intent2);
        } else if (baseResponse.getCode() == 500) {
            // Some fields are assigned twice and the later value wins: buttonColor ends as
            // main_color_night and dismissOnTouch as false. The rest end with cancelable true,
            // title and content null, the title shown and the close button hidden.
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.cancelable = Boolean.TRUE;
            popupConfig.title = null;
            popupConfig.content = null;
            popupConfig.buttonColor = 0;
            popupConfig.dismissOnTouch = true;
            popupConfig.showTitle = Boolean.TRUE;
            popupConfig.showClose = Boolean.FALSE;
            popupConfig.buttonColor = wxBindPasswordActivity.getColor(R.color.main_color_night);
            popupConfig.dismissOnTouch = false;
            popupConfig.cancelable = Boolean.TRUE;
            BasePopupView popupView =
                    new TipDialogView(2, wxBindPasswordActivity, wxBindPasswordActivity);
            popupView.popupInfo = popupConfig;
            popupView.show();
        } else {
            ToastUtils.show(wxBindPasswordActivity.mContext, baseResponse.getMsg());
        }
        LoadingDialog.dismiss();
    }

    /**
     * A network failure of the bind call prints the trace, toasts and dismisses the dialog;
     * bindToken and the countdown are left as they were.
     */
    public static void handleBindError(WxBindPasswordActivity wxBindPasswordActivity, Throwable th) {
        th.printStackTrace();
        ToastUtils.show(wxBindPasswordActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Resends the code to the same phone through getPhoneCode, with a body holding only "phone".
     * WxBindResultConsumer indices 2 and 3 take the response and the error.
     */
    public static void requestPhoneCode(WxBindPasswordActivity wxBindPasswordActivity) {
        LoadingDialog.show(wxBindPasswordActivity.mContext);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", wxBindPasswordActivity.phoneNumber);

        wxBindPasswordActivity
                .getApiService()
                .getPhoneCode(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new WxBindResultConsumer(
                                wxBindPasswordActivity, 2),
                        new WxBindResultConsumer(
                                wxBindPasswordActivity, 3));
    }

    /**
     * A failed resend call does not touch the countdown, so the current count keeps running.
     */
    public static void handleCodeError(WxBindPasswordActivity wxBindPasswordActivity, Throwable th) {
        th.printStackTrace();
        ToastUtils.show(wxBindPasswordActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Only a successful resend resets countdownSeconds to 60 and then starts a new countdown; that
     * order matters because the first tick is immediate. A failed resend goes to ResponseHelper,
     * and the running count continues.
     */
    public static void onResendCodeResponse(
            WxBindPasswordActivity wxBindPasswordActivity, BaseResponse baseResponse) {
        wxBindPasswordActivity.mErrorManager.getClass();
        if (!ResponseHelper.isSuccess(baseResponse)) {
            wxBindPasswordActivity.mErrorManager.getClass();
            ResponseHelper.handleError(baseResponse);
        } else {
            wxBindPasswordActivity.countdownSeconds = 60;
            wxBindPasswordActivity.startCountdown();
        }
        LoadingDialog.dismiss();
    }

    /**
     * The timer is cancelled and nulled after the default back handling. onDestroy repeats these
     * steps, and its null check turns the second cancel into a no-op.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownSeconds = 0;
    }

    /**
     * Same teardown as onBackPressed, covering exits that do not go through Back.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownSeconds = 0;
    }

    /**
     * The binding that this screen's timer task reaches through.
     */
    public static AcLoginPasswordBinding getBindingHolder1(WxBindPasswordActivity activity) {
        return activity.mViewBinding;
    }
}
