/*
 * Settings screen that shows push state, cache size and app version, wires its rows to listeners,
 * and runs log-out. logOut shows the loading dialog and sends the request on the io scheduler,
 * with results handled on the main thread. On code 200, onLogOutResult clears both stored tokens
 * and asks for a fresh visitor identity. onVisitorInfoResult then saves the new token and closes
 * the screen. The handlers are static and take the activity as an argument, reading its mContext,
 * mSetting, mErrorManager and mViewBinding.
 */
package com.weltatra.ztdh.app.activity.setting;

import helper.AdParams;

import app.util2.AppUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.adapter.ActionCallback;
import app.cash.handlers.TipToggleListener;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.VisitorBack;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSettingBinding;
import com.tencent.mmkv.MMKV;

import app.listener2.AboutClickListener;
import app.listener2.LogOutConsumer;
import app.listener2.SettingClickListener;

import apm.util.LoadingDialog;

import toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;

import window.WindowUtil;

public class SettingActivity extends BaseActivity<AcSettingBinding> {

    /**
     * Set from the launching intent's "type" extra in initView, with 0 when the extra is absent;
     * onVisitorInfoResult resets it to 0 once a visitor token is stored.
     */
    public int type = DEFAULT_TYPE;

    public static final int DEFAULT_TYPE = 0;

    /**
     * Only an isSuccess response with code 200 clears tokens. Another code shows the server
     * message, and a failed check goes to mErrorManager.handleError; both dismiss the dialog
     * first. On the 200 branch the dialog stays up while the visitor request runs, and
     * onVisitorInfoResult and onVisitorInfoError both dismiss it.
     */
    public static void onLogOutResult(SettingActivity activity, BaseResponse response) {
        if (activity.mErrorManager.isSuccess(response)) {
            if (response.getCode() == 200) {
                ToastUtils.show(activity.mContext, "已退出登录");
                // The login token is emptied with commit, which writes synchronously, then the
                // visitor token with apply, which writes in the background; both read back as
                // empty from mSetting at once.
                SharedPreferences.Editor editor = activity.mSetting.edit();
                editor.putString("login_header_token", "");
                editor.commit();
                SharedPreferences.Editor visitorEditor = activity.mSetting.edit();
                visitorEditor.putString("visitor_token", "");
                visitorEditor.apply();
                // 退出后重新获取游客身份
                activity.getApiService().getVisitorInfo().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LogOutConsumer(activity, 2), new LogOutConsumer(activity, 3));
            } else {
                LoadingDialog.dismiss();
                ToastUtils.show(activity.mContext, response.getMsg());
            }
        } else {
            LoadingDialog.dismiss();
            activity.mErrorManager.handleError(response);
        }
    }

    /**
     * The chained assignment makes ApiFactory.apiHeaderToken and the value persisted by
     * AdParams.saveToken the same string. Unlike onLogOutResult, there is no code 200 check;
     * isSuccess alone picks the branch.
     */
    public static void onVisitorInfoResult(SettingActivity activity, BaseResponse<VisitorBack> response) {
        if (activity.mErrorManager.isSuccess(response)) {
            LoadingDialog.dismiss();
            activity.type = 0;
            response.getData().toString();
            String token = ApiFactory.apiHeaderToken = response.getData().token;
            AdParams.saveToken(activity.mSetting, token);
            activity.finish();
        } else {
            LoadingDialog.dismiss();
            activity.mErrorManager.handleError(response);
        }
    }

    /**
     * Touches no stored token, so a failed log-out request leaves the user signed in.
     */
    public static void onLogOutError(SettingActivity activity, Throwable e) {
        LoadingDialog.dismiss();
        e.printStackTrace();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
    }

    public static void openAboutUs(SettingActivity activity) {
        activity.startActivity(new Intent(activity.mContext, AboutusActivity.class));
    }

    public static void onVisitorInfoError(SettingActivity activity, Throwable e) {
        e.printStackTrace();
        LoadingDialog.dismiss();
        ToastUtils.show(activity.mContext, "网络异常，请稍后再试");
    }

    public static void logOut(SettingActivity activity) {
        LoadingDialog.show(activity.mContext);
        // The dialog is shown before subscribing so it covers the whole request.
        activity.getApiService().logOut().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogOutConsumer(activity, 0), new LogOutConsumer(activity, 1));
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        //沉浸式
        WindowUtil.setFitsSystemWindows(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new SettingClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("设置");
        // Push counts as on when "pushEnable" was never written; setChecked runs before the
        // listener is attached, so the initial value does not reach TipToggleListener.
        boolean isOpenPush = MMKV.defaultMMKV().getBoolean("pushEnable", true);
        mViewBinding.btnSwitch.setChecked(isOpenPush);
        mViewBinding.btnSwitch.setOnCheckedChangeListener(new TipToggleListener(this, 4));
        mViewBinding.filling.setOnClickListener(new SettingClickListener(this, 1));
    }

    @Override
    public final void initView() {
        type = getIntent().getIntExtra("type", DEFAULT_TYPE);
        // A failure while measuring the cache is rethrown unchecked, ending initView instead of
        // leaving the size text blank.
        try {
            mViewBinding.tvCache.setText(AppUtils.getCacheSizeText(mContext));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        mViewBinding.llYoung.setOnClickListener(new AboutClickListener(this, 0));
        mViewBinding.llAboutUs.setOnClickListener(new AboutClickListener(this, 1));
        mViewBinding.llCache.setOnClickListener(new SettingClickListener(this, 2));
        String versionName;
        try {
            // If the package lookup throws, versionName stays null and that null goes to
            // tvVersion.
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = null;
        }
        mViewBinding.tvVersion.setText(versionName);
        mViewBinding.llVersion.setOnClickListener(new SettingClickListener(this, 3));
        mViewBinding.tvExit.setOnClickListener(new SettingClickListener(this, 4));
        mViewBinding.rlLogoff.setOnClickListener(new SettingClickListener(this, 5));
        Logger logger = AppGlobals.logger;
        AppHolder.instance.getPlatform(new ActionCallback(this, 11), false);
    }

    @Override
    public final void bodyMethod() {

    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static android.content.Context accessContext(SettingActivity activity) { return activity.mContext; }
    public static android.content.Context getActivityContext3(SettingActivity activity) { return activity.mContext; }
    public static android.content.Context getActivityContext7(SettingActivity activity) { return activity.mContext; }
    public static android.content.Context getActivityContext8(SettingActivity activity) { return activity.mContext; }
    public static android.content.Context getActivityContext9(SettingActivity activity) { return activity.mContext; }
    public static android.content.Context getActivityContext10(SettingActivity activity) { return activity.mContext; }
    public static AcSettingBinding bindingForFiling(SettingActivity activity) { return activity.mViewBinding; }
    public static AcSettingBinding getActivityBinding2(SettingActivity activity) { return activity.mViewBinding; }
    /**
     * Same as logOut, so it also shows the loading dialog.
     */
    public static void requestLogOut(SettingActivity activity) { logOut(activity); }
}
