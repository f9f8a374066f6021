/*
 * Runs the app's start-up screen. It asks for privacy-agreement consent when it has not been
 * stored; otherwise initData starts three background config requests and decides from values read
 * out of the preferences, not from those requests' answers. With a stored token it fetches user
 * info; without one it shows a picture splash or an SDK splash when either is enabled, else it
 * gets a visitor token. Every path that completes here ends in goHome. The static accessors hand
 * out the base class's binding, context and preferences.
 */
package com.weltatra.ztdh.app.activity;

import helper.AdParams;
import helper.ResponseHelper;

import config.AdConfigReader;
import config.PicConfigUtil;

import popup.PopupConfig;

import toast.ToastUtils;
import util.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.cash.listeners.ApiResultCallback;
import app.cash.listeners.PicClickListener;
import app.cash.listeners.SplashAdEventListener;
import app.cash.listeners.SplashImageListener;
import app.cash.listeners.SplashLoadListener;
import app.cash.listeners.SplashRequestInfo;
import app.cash.listeners.TipDialogView;

import apm.util.LoadingDialog;

import image.GlideUrlHelper;

import com.bumptech.glide.RequestBuilder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.library.net.bean.PicParamsBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.VisitorBack;
import com.library.net.http.ApiFactory;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.permission.App;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.FailureConsumer;
import com.weltatra.ztdh.app.base.ResultConsumer;
import com.weltatra.ztdh.app.databinding.AcMediationSplashBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import window.WindowUtil;

public class SplashActivity extends BaseActivity<AcMediationSplashBinding> {
    public static final int DEFAULT_MODE;
    /**
     * Splash code id read from the task-id config in initData; loadSplashAd passes it to the ad
     * slot.
     */
    public String adCodeId;
    public final String tag = getClass().getSimpleName();
    public FrameLayout contentFrame;
    public CountDownTimer countDownTimer;
    public SplashAdEventListener adListener;
    /**
     * Null unless assigned elsewhere; onDestroy checks it before releasing the mediation manager.
     */
    public CSJSplashAd splashAd;
    public boolean agreed;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void bodyMethod() {

    }
    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        // Passing false lets the splash content draw under the system bars.
        WindowUtil.setFitsSystemWindows(getWindow(), false);
    }

    @Override
    public final void initView() {
        contentFrame = this.findViewById(R.id.fm_content);
        // mSetting must be set here, before initData reads the token and the ad config from it.
        mSetting = PreferenceManager.getDefaultSharedPreferences(App.instance);
        AppHolder.instance.fetchByKey(null, null, true);
        // Until "agree_agreement" is stored as true, the consent dialog is shown and initData is
        // not called from here.
        if (!mSetting.getBoolean("agree_agreement", false)) {
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.hasShadowBg = Boolean.TRUE;
            Boolean bool = Boolean.valueOf(false);
            popupConfig.atView = null;
            popupConfig.callback = null;
            popupConfig.navigationBarColor = 0;
            popupConfig.requestFocus = true;
            // Back and outside touches cannot close the dialog, so it stays up until one of its
            // own controls acts.
            popupConfig.dismissOnBackPressed = bool;
            popupConfig.dismissOnTouchOutside = bool;
            popupConfig.navigationBarColor = this.getColor(R.color.main_color_night);
            popupConfig.maxWidth = ViewUtils.getScreenWidth(this);

            BasePopupView basePopupView = new TipDialogView( 0, this, this );
            basePopupView.popupInfo = popupConfig;
            basePopupView.show();
        } else {
            this.initData();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies when the layout is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both the ad and its mediation manager can be null, so both are checked before destroy.
        if (this.splashAd != null && this.splashAd.getMediationManager() != null) {
            this.splashAd.getMediationManager().destroy();
        }

    }
    public final void initData() {
        // The loading dialog shows only when no token is stored; goHome and the SDK path in
        // loadSplashAd dismiss it.
        if (TextUtils.isEmpty(AdParams.getToken(this.mSetting))) {
            LoadingDialog.show(this, true);
        }
        AppGlobals appGlobals = AppHolder.instance;
        // The subscription is not kept, so the request runs on its own; ResultConsumer handles the
        // answer off the main flow.
        appGlobals.getApi().getTaskBaseConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(appGlobals, null, 2), new FailureConsumer(null, 3)).isDisposed();
        // The returned config is discarded here; the same read is repeated below, where its value
        // is used.
        AdParams.getConfig(PreferenceManager.getDefaultSharedPreferences(App.instance));
        appGlobals.getApi().getPhotoAds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(appGlobals, null, 0), new FailureConsumer(null, 0)).isDisposed();
        AdParams.getPhotoAds(PreferenceManager.getDefaultSharedPreferences(App.instance));
        // A splash is shown when the ad SDK is enabled or a picture ad is configured
        boolean onboolean = "1".equals(AdConfigReader.getValue(appGlobals.userInfo, "OPEN", "OPEN_APP_ID", AdParams.getConfig(this.mSetting)));
        if (PicConfigUtil.find(appGlobals.userInfo, "AD_SET_OPEN", AdParams.getPhotoAds(this.mSetting)) != null) {
            onboolean = true;
        }

        appGlobals.getApi().getTaskId().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(appGlobals, null, 1), new FailureConsumer(null, 2)).isDisposed();
        // With no cached task-id config, neither splash is tried and the visitor-token path runs.
        TaskIdsBack adsids = AdParams.getAdIdConfig(PreferenceManager.getDefaultSharedPreferences(App.instance));
        if (adsids != null){
            adCodeId = AdConfigReader.getAdId("OPEN", "OPEN_AD_ID", adsids);
            // Falls back to a fixed id when the config has no OPEN_AD_ID.
            if(TextUtils.isEmpty(adCodeId)){
                adCodeId = "YOUR_SPLASH_CODE_ID";
            }
            // A stored token takes priority over any splash; the user-info answer is handled by
            // ApiResultCallback, which can lead to goToMain.
            if (!TextUtils.isEmpty(AdParams.getToken(mSetting))){
                appGlobals.getUserInfo(new ApiResultCallback(this, 0), true);
            }else if(onboolean){
                loadSplashAd();
            }else{
                this.requestVisitorOrHome();
            }
        }else{
            this.requestVisitorOrHome();
        }
        // Runs on every path, after the navigation choice has already been started.
        appGlobals.getSwitchConfig(null, true);
    }
    public final void goHome() {
        LoadingDialog.dismiss();
        Intent intent = new Intent(this, HomeActivity.class);
        this.startActivity(intent);
        // finish removes the splash from the back stack, so Back from home does not return here.
        this.finish();
    }
    /**
     * {@link #goHome}, under the name the start-up user info answer calls.
     */
    public final void goToMain() {
        goHome();
    }

    /**
     * All of these static accessors return one of three base-class fields, whatever the method
     * name suggests: the view binding, the context or the preferences.
     */
    public static ViewBinding getBinding(SplashActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getViewBinding(SplashActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getRootBinding(SplashActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getContentBinding(SplashActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getLayoutBinding(SplashActivity activity) {
        return activity.mViewBinding;
    }

    public static Context getAppContext(SplashActivity activity) {
        return activity.mContext;
    }

    public static Context getBaseContext(SplashActivity activity) {
        return activity.mContext;
    }

    public static SharedPreferences getContextForAppId(SplashActivity activity) {
        return activity.mSetting;
    }

    public static SharedPreferences getContextForAdSet(SplashActivity activity) {
        return activity.mSetting;
    }

    public final void requestVisitorOrHome(){
        // The double negation cancels out, so the visitor request runs only when no token is
        // stored; with a token it goes straight home.
        if (!!TextUtils.isEmpty(AdParams.getToken(this.mSetting))) {
            this.getApiService().getVisitorInfo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data ->{
                                if (ResponseHelper.isSuccess(data)) {
                                    ((VisitorBack) data.getData()).toString();
                                    VisitorBack entity = (VisitorBack) data.getData();
                                    // The new token goes into the API header and then into the
                                    // preferences, so later requests and restarts both use it.
                                    String token = ApiFactory.apiHeaderToken = entity.token;
                                    AdParams.saveToken(mSetting, token);
                                    // Drop data cached for the previous session
                                    AppGlobals appGlobals = AppHolder.instance;
                                    // Drops data cached for the previous session so nothing from
                                    // an earlier user is shown once the new token is in use.
                                    appGlobals.userInfo = null;
                                    appGlobals.userAssets = null;
                                    appGlobals.userTasks = null;
                                    ApiFactory.apiHeaderToken = entity.token;
                                    this.goHome();
                                } else {
                                    // On a failed response or a network error the screen stays on
                                    // the splash and goHome is not called.
                                    ResponseHelper.handleError(data);
                                }
                            }, error ->{
                                error.printStackTrace();
                                ToastUtils.showToast(this.mContext, "网络异常，请稍后再试");
                            }
                    ).isDisposed();
        }else{
            this.goHome();
        }
    }
    public final void loadSplashAd() {
        AppGlobals appGlobals = AppHolder.instance;
        // Any OPEN_APP_ID other than "1" takes the picture path. From initData that happens only
        // when the picture lookup matched, so p is non-null there.
        if (!"1".equals(AdConfigReader.getValue(appGlobals.userInfo, "OPEN", "OPEN_APP_ID", AdParams.getConfig(this.mSetting)))) {
            final PicParamsBean p = PicConfigUtil.find(appGlobals.userInfo, "AD_SET_OPEN", AdParams.getPhotoAds(this.mSetting));
            ImageView imageView = new ImageView(SplashActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(new PicClickListener(this, p));

            // The ad is reported before the image starts loading, so this report does not depend
            // on the load succeeding.
            appGlobals.reportAd(0, p.ad.id);
            ((RequestBuilder)com.bumptech.glide.Glide.with(this)
                    .load(p.ad.url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .transition(GlideUrlHelper.crossFade(300))
                    .listener(new SplashImageListener(this, p))
                    .into(imageView);
            // Earlier children are removed so the picture is the only view in the content frame.
            mViewBinding.fmContent.removeAllViews();
            mViewBinding.fmContent.addView(imageView);
            return;
        }
        // The SDK path dismisses the loading dialog before requesting the ad, while the picture
        // path above leaves it showing.
        LoadingDialog.dismiss();
        SplashRequestInfo splashRequestInfo = new SplashRequestInfo("pangle", "YOUR_PANGLE_SLOT_ID", "YOUR_PANGLE_APP_ID", "appKey");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setImageAcceptedSize(ViewUtils.getScreenWidth(SplashActivity.this), ViewUtils.getScreenHeight(SplashActivity.this))
                .setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(splashRequestInfo)
                        .build()).build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(SplashActivity.this);
        SplashLoadListener listener = new SplashLoadListener(this);
        // Kept in a field so it stays reachable after this method returns, unlike the load
        // listener.
        adListener = new SplashAdEventListener(this);
        // The last argument is the load timeout in milliseconds; SplashLoadListener handles
        // success, failure and timeout.
        ttAdNative.loadSplashAd(adSlot, listener, 3500);
    }
}
