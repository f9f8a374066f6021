package com.weltatra.ztdh.app.permission;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import ads.ActivityLifecycleListener;
import ads.ActivityMonitor;
import helper.AdParams;

/**
 * The application: sets up the hub ({@link AppHolder}) and the saved session token, tracks the
 * activities (through {@link ActivityLifecycleListener} role 0), counts started activities (role 1)
 * to show an insert ad when the app comes back from the background, and starts the drama SDK.
 */
public class App extends Application {

    public static App instance;

    /** Started and not yet stopped activities. */
    public int pendingCount;

    /** Set when the last started activity stopped. */
    public boolean wasInBackground;

    /** While set (an insert ad is on screen), coming back from the background loads no other. */
    public boolean initialized;

    /** Whether the user has accepted the agreement (preference agree_agreement). */
    public boolean agreedPrivacy;

    /** Code id of the last insert ad. */
    public String mac;

    /** Interaction listener of the insert ad being loaded. */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener adLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppHolder.instance = new AppGlobals(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        agreedPrivacy = prefs.getBoolean("agree_agreement", false);
        ApiFactory.apiHeaderToken = AdParams.getToken(prefs);
        if (agreedPrivacy) {
            initDeviceInfo(this);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(new ActivityMonitor(), 0));
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this, 1));
        // The drama SDK serves the short-drama screens once started.
        DJXSdk.init(this);
        DJXSdk.start((success, message) -> {
            if (!success) {
                AppGlobals.logger.warn("drama SDK not started: " + message);
            }
        });
    }

    /**
     * Puts the device and app identity the requests carry into {@link ApiFactory}; called once the
     * user has accepted the agreement.
     */
    public static void initDeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiFactory.deviceIdOrMac = androidId == null ? "" : androidId;
        ApiFactory.onlyDeviceId = ApiFactory.deviceIdOrMac;
        ApiFactory.deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
        ApiFactory.packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApiFactory.versionCode = String.valueOf(info.versionCode);
            ApiFactory.versionName = info.versionName;
        } catch (Exception e) {
            AppGlobals.logger.warn("no package info", e);
        }
    }
}
