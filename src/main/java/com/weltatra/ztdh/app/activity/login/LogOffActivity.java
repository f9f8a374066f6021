/*
 * Runs the account-cancellation screen, which shows a WebView page and two clickable views wired
 * to LogOffClickListener. Cancelling is a chain of two RxJava calls, each subscribed on the IO
 * scheduler and observed on the main thread: logOutUser first, then getVisitorInfo once that
 * returns code 200. The static handlers below take those results. Between them they clear the
 * saved login and visitor tokens, install a fresh visitor token and hand over to
 * NewLoginPhoneActivity.
 */
package com.weltatra.ztdh.app.activity.login;

import app.events.WebChromeClientFactory;

import helper.AdParams;
import helper.ResponseHelper;

import toast.ToastUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import app.adapter.ActionCallback;

import apm.util.LoadingDialog;

import app.listener.LogOffClickListener;
import listener.LogOffConsumer;
import listener.LogOffWebViewClient;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.VisitorBack;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLogoffBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;

import window.WindowUtil;

public class LogOffActivity extends BaseActivity<AcLogoffBinding> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Handles the logOutUser result. It counts as a success only when ResponseHelper.isSuccess
     * passes and the code is 200. A passing response with any other code just shows its message,
     * and a failing response goes to ResponseHelper.handleError.
     */
    public static void onLogOffResponse(LogOffActivity activity, BaseResponse baseResponse) {
        if (ResponseHelper.isSuccess(baseResponse)) {
            if (baseResponse.getCode() == 200) {
                ToastUtils.showToast(activity.mContext, "注销成功");
                // The login token is blanked with commit, which writes synchronously, and the
                // visitor token with apply, which writes in the background. Both are cleared
                // before the new visitor token is requested, so the old values are gone however
                // that request ends.
                SharedPreferences.Editor editor = activity.mSetting.edit();
                editor.putString("login_header_token", "");
                editor.commit();
                SharedPreferences.Editor editor2 = activity.mSetting.edit();
                editor2.putString("visitor_token", "");
                editor2.apply();
                // Fetch a fresh visitor token. In subscribe(onNext, onError), the first consumer
                // receives the response and the second receives any error.
                activity.getApiService().getVisitorInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LogOffConsumer(activity, 2), new LogOffConsumer(activity, 3));
            } else {
                ToastUtils.showToast(activity.mContext, baseResponse.getMsg());
            }
        } else {
            ResponseHelper.handleError(baseResponse);
        }
        LoadingDialog.dismiss();
    }

    public static void onLogOffError(LogOffActivity logOffActivity, Throwable th) {
        LoadingDialog.dismiss();
        th.printStackTrace();
        ToastUtils.showToast(logOffActivity.mContext, "网络异常，请稍后再试");
    }

    /**
     * Handles the visitor-info result. A failing response only closes the dialog and reports the
     * error; a passing one installs the new token before navigating.
     */
    public static void onVisitorInfoResponse(LogOffActivity activity, BaseResponse<VisitorBack> baseResponse) {
        if (!ResponseHelper.isSuccess(baseResponse)) {
            LoadingDialog.dismiss();
            ResponseHelper.handleError(baseResponse);
            return;
        }
        LoadingDialog.dismiss();
        baseResponse.getData().toString();
        // The new token is held in the static ApiFactory.apiHeaderToken and persisted to mSetting
        // through AdParams.saveToken. The phone login screen then replaces this one.
        ApiFactory.apiHeaderToken = baseResponse.getData().token;
        AdParams.saveToken(activity.mSetting, ApiFactory.apiHeaderToken);
        activity.startActivity(new Intent(activity.mContext, NewLoginPhoneActivity.class));
        activity.finish();
    }

    public static void onVisitorInfoError(LogOffActivity logOffActivity, Throwable th) {
        th.printStackTrace();
        LoadingDialog.dismiss();
        ToastUtils.showToast(logOffActivity.mContext, "网络异常，请稍后再试");
    }

    /**
     * Starts cancellation: the loading dialog is shown first, and the request runs on the IO
     * scheduler with its results delivered on the main thread.
     */
    public static void requestLogOut(LogOffActivity logOffActivity) {
        LoadingDialog.show(logOffActivity.mContext);
        logOffActivity.getApiService().logOutUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LogOffConsumer(logOffActivity, 0), new LogOffConsumer(logOffActivity, 1));
    }

    public static void peekTag(LogOffActivity logOffActivity) {
        String str = logOffActivity.TAG;
    }

    public static void readTag(LogOffActivity logOffActivity) {
        String str = logOffActivity.TAG;
    }

    public static ViewBinding getBinding(LogOffActivity logOffActivity) {
        return logOffActivity.mViewBinding;
    }

    /**
     * Shows the loading dialog, then passes the key LOGOUT and an ActionCallback bound to this
     * activity to AppHolder.instance.fetchByKey.
     */
    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void bodyMethod() {
        LoadingDialog.show(this.mContext);
        Logger logger = AppGlobals.logger;
        AppHolder.instance.fetchByKey("LOGOUT", new ActionCallback(this, 6), false);
    }

    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void initHeadView(Bundle bundle) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        ((AcLogoffBinding) this.mViewBinding).ivBack.setOnClickListener(new LogOffClickListener(this, 0));
        ((AcLogoffBinding) this.mViewBinding).tvLogoff.setOnClickListener(new LogOffClickListener(this, 1));
    }

    /**
     * Gives the WebView a near-black background, turns on JavaScript and DOM storage, sets UTF-8
     * as the default text encoding and hides the zoom controls.
     */
    @Override // com.weltatra.ztdh.app.base.BaseActivity
    public final void initView() {
        ((AcLogoffBinding) this.mViewBinding).webView.setBackgroundColor(Color.parseColor("#0f0f0f"));
        WebSettings settings = ((AcLogoffBinding) this.mViewBinding).webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDisplayZoomControls(false);
        settings.setMixedContentMode(0);
        ((AcLogoffBinding) this.mViewBinding).webView.setWebViewClient(new LogOffWebViewClient(this));
        ((AcLogoffBinding) this.mViewBinding).webView.setWebChromeClient(new WebChromeClientFactory(this, 1));
    }
}
