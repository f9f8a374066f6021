/*
 * Handles the ad SDK's load and render results for the splash ad: either failure sends the
 * activity to requestVisitorOrHome, and a successful render hands the ad to the activity and puts
 * its view into contentFrame.
 */
package app.cash.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.weltatra.ztdh.app.activity.SplashActivity;

import apm.util.LoadingDialog;

public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final SplashActivity activity;

    public SplashLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        String tag = activity.tag;
        error.getCode();
        error.getMsg();
        activity.requestVisitorOrHome();
    }

    /**
     * Nothing is shown on load; display waits for onSplashRenderSuccess.
     */
    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        String tag = activity.tag;
        error.getCode();
        error.getMsg();
        activity.requestVisitorOrHome();
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        String tag = activity.tag;
        LoadingDialog.dismiss();
        activity.splashAd = ad;
        ad.setSplashAdListener(activity.adListener);
        View splashView = ad.getSplashView();
        // A view can have only one parent, so it is detached from any current one before addView,
        // which would otherwise throw IllegalStateException; when there is no view the activity
        // moves on instead.
        if (splashView != null) {
            ViewParent parent = splashView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(splashView);
            }
        } else {
            activity.requestVisitorOrHome();
            return;
        }
        activity.contentFrame.removeAllViews();
        activity.contentFrame.addView(splashView);
    }
}
