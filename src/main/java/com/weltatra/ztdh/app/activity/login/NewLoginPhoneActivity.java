/*
 * Runs the one-tap phone login built on the Alicom fusion auth SDK. initView wires two text views
 * and the check box, wraps the screen in a LoadService state holder and calls requestAuthToken.
 * The result of that call reaches onTokenResponse, which either keeps the TokenBack, shows the
 * success state and initialises an AlicomFusionBusiness with the returned Model as its auth token,
 * or shows the ErrorCallback state. requestQuickLogin later sends verifyToken to quickLogin, and
 * onQuickLoginResponse stores the returned login token and opens HomeActivity as a fresh task.
 * onDestroy releases the SDK instance and any countdown timer.
 */
package com.weltatra.ztdh.app.activity.login;

import loader.LoadService;

import helper.AdParams;
import helper.ResponseHelper;

import toast.ToastUtils;
import util.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.RetryListener;
import app.cash.handlers.TipToggleListener;
import app.hub.MultiHandler;
import loginflow.AuthListener;
import app.listener.NewLoginPhoneClickListener;
import app.listener.NewLoginPhoneResultConsumer;
import loginflow.QuickLoginConsumer;

import apm.util.LoadingDialog;

import com.alicom.fusion.auth.AlicomFusionBusiness;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.TokenBack;
import com.library.net.bean.TokenBean;
import com.lxj.xpopup.util.SharedCallback;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.AcLoginPhonenewBinding;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

import org.slf4j.Logger;

import window.WindowUtil;

public class NewLoginPhoneActivity extends BaseActivity<AcLoginPhonenewBinding> {

    /**
     * Set to this in initView, so it is null until that runs.
     */
    public NewLoginPhoneActivity selfActivity;
    /**
     * Sent by requestQuickLogin. It is null until something assigns it, and both quick-login
     * failure paths reset it to an empty string.
     */
    public String verifyToken;
    /**
     * Filled by onTokenResponse; its Model value becomes the SDK's auth token.
     */
    public TokenBack tokenBack;
    /**
     * Created anew on each successful token response and released through destory() in onDestroy.
     */
    public AlicomFusionBusiness alicomBusiness;
    public AuthListener authListener;
    /**
     * Starts at 30 and is forced to 0 in onDestroy, together with cancelling countdownTimer.
     */
    public long countdownSeconds = 30;
    public Timer countdownTimer;

    public final String simpleClassName = getClass().getSimpleName();
    public final String appId = "100001";
    public boolean canResend = true;
    /**
     * Created by MultiHandler.wrapTarget with a RetryListener. The token handlers switch it
     * between its success state and ErrorCallback.
     */
    public LoadService stateObserver;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(this.getWindow(), false);
    }

    @Override
    public final void initView() {
        selfActivity = this;

        mViewBinding.tvLogin.setOnClickListener(
                new NewLoginPhoneClickListener(this, 0));
        mViewBinding.tvOther.setOnClickListener(
                new NewLoginPhoneClickListener(this, 1));

        mViewBinding.ckBox.setOnCheckedChangeListener(
                new TipToggleListener(this, 3));

        // Assigned before requestAuthToken, so it is set by the time onTokenResponse or
        // handleTokenError call it; a null field there would throw NullPointerException.
        stateObserver = MultiHandler.getInstance().wrapTarget(this, new RetryListener(this, 5));

        // false keeps the first token fetch silent; only a call with true makes onTokenResponse
        // toast "initialisation complete".
        requestAuthToken(false);
    }

    @Override
    public final void bodyMethod() {}

    public final void navigateToPhoneLogin() {
        // Finishing after the start replaces this screen with LoginPhoneActivity, so Back from
        // there does not come back here.
        startActivity(new Intent(mContext, LoginPhoneActivity.class));
        finish();
    }

    /**
     * Builds a detached full-width view (-1 is MATCH_PARENT) 100 dp tall, with 26 dp side margins
     * and a 180 dp top margin. It is centred horizontally: rule 14 is
     * RelativeLayout.CENTER_HORIZONTAL and -1 is RelativeLayout.TRUE. These rules only take effect
     * once the caller adds it to a RelativeLayout.
     */
    public final View createCardBackground() {
        View cardBg = new View(mContext);
        RelativeLayout.LayoutParams cardParams =
                new RelativeLayout.LayoutParams(-1, ViewUtils.dpToPx(mContext, 100.0f));
        cardParams.setMargins(
                ViewUtils.dpToPx(mContext, 26.0f),
                ViewUtils.dpToPx(mContext, 180),
                ViewUtils.dpToPx(mContext, 26.0f),
                0);
        cardParams.addRule(14, -1);
        cardBg.setLayoutParams(cardParams);
        cardBg.setBackgroundResource(R.drawable.bg_r12_common);
        return cardBg;
    }

    /**
     * Detached wrap-content (-2) subtitle 134 dp from the top with a 26 dp left margin, grey
     * #8A8A8A, at 14 sp (unit 2 is TypedValue.COMPLEX_UNIT_SP). With the title at 86 dp and the
     * card at 180 dp, the three top margins place title, subtitle and card in that order down the
     * screen.
     */
    public final TextView createWelcomeSubtitle() {
        TextView subTitle = new TextView(mContext);
        RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(-2, -2);
        subParams.setMargins(
                ViewUtils.dpToPx(mContext, 26.0f), ViewUtils.dpToPx(mContext, 134), 0, 0);
        subParams.addRule(5, -1);
        subTitle.setText("欢迎与我们一起开始旅程，发现更多精彩内容");
        subTitle.setTextColor(Color.parseColor("#8A8A8A"));
        subTitle.setTextSize(2, 14.0f);
        subTitle.setLayoutParams(subParams);
        return subTitle;
    }

    /**
     * Same placement scheme as the subtitle, at 86 dp from the top, in white (-1 is 0xFFFFFFFF)
     * and 32 sp.
     */
    public final TextView createWelcomeTitle() {
        TextView title = new TextView(mContext);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.setMargins(
                ViewUtils.dpToPx(mContext, 26.0f), ViewUtils.dpToPx(mContext, 86), 0, 0);
        titleParams.addRule(5, -1);
        title.setText("Hello,朋友");
        title.setTextColor(-1);
        title.setTextSize(2, 32.0f);
        title.setLayoutParams(titleParams);
        return title;
    }

    /**
     * A 52 dp square close icon 10 dp from the top, pinned right by rule 11 (ALIGN_PARENT_RIGHT).
     * The 16 dp padding on each side leaves a 20 dp image area (52 − 2 × 16) inside the larger
     * touch target. No click listener is attached here.
     */
    public final ImageView createCloseButton() {
        ImageView closeBtn = new ImageView(mContext);
        RelativeLayout.LayoutParams closeParams =
                new RelativeLayout.LayoutParams(
                        ViewUtils.dpToPx(mContext, 52.0f), ViewUtils.dpToPx(mContext, 52.0f));
        closeParams.setMargins(0, ViewUtils.dpToPx(mContext, 10), 0, 0);
        closeParams.addRule(11, -1);
        closeBtn.setImageResource(R.drawable.icon_white_close);
        closeBtn.setPadding(
                ViewUtils.dpToPx(mContext, 16.0f),
                ViewUtils.dpToPx(mContext, 16.0f),
                ViewUtils.dpToPx(mContext, 16.0f),
                ViewUtils.dpToPx(mContext, 16.0f));
        closeBtn.setLayoutParams(closeParams);
        return closeBtn;
    }

    // showInitToast: toast once the auth SDK has been initialised
    public final void requestAuthToken(boolean showInitToast) {
        TokenBean tokenBean = new TokenBean();
        tokenBean.durationSeconds = 30000;
        tokenBean.packageName = this.getPackageName();
        tokenBean.packageSign = "YOUR_PACKAGE_SIGN";
        tokenBean.platform = "Android";
        tokenBean.schemeCode = "YOUR_SCHEME_CODE";
        tokenBean.toString();
        getApiService()
                .getToken(tokenBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new NewLoginPhoneResultConsumer(this, showInitToast),
                        new QuickLoginConsumer(this, 0));
    }

    /**
     * Shows the loading dialog, then calls quickLogin with the stored "recommend" string (empty
     * when none is stored) and a body whose only entry is verifyToken, which may be null or empty
     * here. QuickLoginConsumer indices 1 and 2 take the response and the error.
     */
    public static void requestQuickLogin(NewLoginPhoneActivity newLoginPhoneActivity) {
        LoadingDialog.show(newLoginPhoneActivity.mContext);

        HashMap<String, String> format = new HashMap<>();
        format.put("verifyToken", newLoginPhoneActivity.verifyToken);
        String string = MMKV.defaultMMKV().getString("recommend", "");
        newLoginPhoneActivity
                .getApiService()
                .quickLogin(string, format)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new QuickLoginConsumer(newLoginPhoneActivity, 1),
                        new QuickLoginConsumer(
                                newLoginPhoneActivity, 2));
    }

    /**
     * On success, toasts "login successful" and clears the stored "recommend" value, so later
     * logins send an empty one. It saves the response data's string form as the login token,
     * refreshes user info, and opens HomeActivity with NEW_TASK and CLEAR_TASK so the login
     * screens leave the back stack. On failure, verifyToken is reset to empty. The dialog is
     * dismissed either way.
     */
    public static void onQuickLoginResponse(
            NewLoginPhoneActivity newLoginPhoneActivity, BaseResponse baseResponse) {
        newLoginPhoneActivity.mErrorManager.getClass();

        if (!ResponseHelper.isSuccess(baseResponse)) {
            newLoginPhoneActivity.mErrorManager.getClass();
            ResponseHelper.handleError(baseResponse);
            newLoginPhoneActivity.verifyToken = "";
        } else {
            ToastUtils.show(newLoginPhoneActivity.mContext, "登录成功");
            MMKV.defaultMMKV().putString("recommend", "");
            AdParams.saveToken(
                    newLoginPhoneActivity.mSetting, baseResponse.getData().toString());
            Objects.toString(baseResponse.getData());
            // An empty phone is saved here, whereas WxBindPasswordActivity saves the bound number.
            AdParams.savePhone(newLoginPhoneActivity.mSetting, "");
            Logger unused = AppGlobals.logger;
            AppHolder.instance.getUserInfo(null, true);
            Intent intent = new Intent(newLoginPhoneActivity.mContext, HomeActivity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            newLoginPhoneActivity.startActivity(intent);
            newLoginPhoneActivity.finish();
        }
        LoadingDialog.dismiss();
    }

    /**
     * Resets verifyToken before reporting, as the failed-response branch does, so neither failure
     * path keeps the last token.
     */
    public static void handleNetworkError(NewLoginPhoneActivity newLoginPhoneActivity, Throwable th) {
        newLoginPhoneActivity.verifyToken = "";
        th.printStackTrace();
        ToastUtils.show(newLoginPhoneActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * showInitToast only adds the toast; every other step runs whatever its value. getData() must
     * hold a TokenBack, or the cast throws ClassCastException.
     */
    public static void onTokenResponse(
            NewLoginPhoneActivity newLoginPhoneActivity,
            boolean showInitToast,
            BaseResponse baseResponse) {
        newLoginPhoneActivity.mErrorManager.getClass();

        if (ResponseHelper.isSuccess(baseResponse)) {
            if (showInitToast) {
                ToastUtils.show(newLoginPhoneActivity.mContext, "初始化完成");
            }
            ((TokenBack) baseResponse.getData()).toString();
            newLoginPhoneActivity.tokenBack = (TokenBack) baseResponse.getData();
            newLoginPhoneActivity.stateObserver.showSuccess();
            // The SDK is set up only after tokenBack is stored, because its auth token comes from
            // tokenBack.Model. The scheme code given to initWithToken is the same literal sent in
            // the TokenBean.
            newLoginPhoneActivity.alicomBusiness = new AlicomFusionBusiness();
            AlicomFusionAuthToken alicomFusionAuthToken = new AlicomFusionAuthToken();
            alicomFusionAuthToken.setAuthToken(newLoginPhoneActivity.tokenBack.Model);
            AlicomFusionBusiness alicomFusionBusiness =
                    newLoginPhoneActivity.alicomBusiness;
            alicomFusionBusiness.initWithToken(
                    newLoginPhoneActivity.mContext,
                    "YOUR_SCHEME_CODE",
                    alicomFusionAuthToken);
            // authListener is kept in a field, while the callback registered with the SDK is a
            // SharedCallback built on this activity with index 4.
            newLoginPhoneActivity.authListener =
                    new AuthListener(newLoginPhoneActivity);
            SharedCallback authCallBack = new SharedCallback(newLoginPhoneActivity, 4);
            newLoginPhoneActivity.alicomBusiness.setAlicomFusionAuthCallBack(authCallBack);
        } else {
            // A failed response switches stateObserver to ErrorCallback, hands the response to
            // ResponseHelper and dismisses the dialog.
            newLoginPhoneActivity.stateObserver.showCallback(ErrorCallback.class);
            newLoginPhoneActivity.mErrorManager.getClass();
            ResponseHelper.handleError(baseResponse);
            LoadingDialog.dismiss();
        }
    }

    /**
     * Shows the same error state as a failed response, plus the network toast.
     */
    public static void handleTokenError(NewLoginPhoneActivity newLoginPhoneActivity, Throwable th) {
        th.printStackTrace();
        newLoginPhoneActivity.stateObserver.showCallback(ErrorCallback.class);
        ToastUtils.show(newLoginPhoneActivity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * Releases what this screen owns: the SDK instance, when one was created, and the countdown
     * timer. The timer is cancelled so its tasks stop, and the field is nulled.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (alicomBusiness != null) {
            alicomBusiness.destory();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownSeconds = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The context and binding that this screen's listeners reach through.
     */
    public static AcLoginPhonenewBinding getBindingHolder1(NewLoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static Context getContextHolder1(NewLoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextHolder5(NewLoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextHolder6(NewLoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextHolder7(NewLoginPhoneActivity activity) {
        return activity.mContext;
    }

    public static AcLoginPhonenewBinding getShowTipBinding(NewLoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    public static AcLoginPhonenewBinding getHideTipBinding(NewLoginPhoneActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * Returns mContext, like every Context accessor in this class.
     */
    public static Context getDeviceContext(NewLoginPhoneActivity activity) {
        return activity.mContext;
    }
}
