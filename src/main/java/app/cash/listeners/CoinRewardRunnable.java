/*
 * Handles the splash screen's agreement popup buttons: index 0 stores consent and resumes
 * start-up, and any other index finishes the splash activity.
 */
package app.cash.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.permission.App;

import app.ui.BaseClickListener;

/**
 * The agreement popup's buttons: index 0 ("同意") remembers the consent and lets start-up go on,
 * index 1 ("不同意") closes the app.
 */
public final class CoinRewardRunnable extends BaseClickListener {
    public final TipDialogView popup;
    public final int index;

    public CoinRewardRunnable(TipDialogView popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The popup's data must be the SplashActivity; it is read before the dismiss.
        SplashActivity activity = (SplashActivity) popup.data;
        popup.dismiss();
        if (index != 0) {
            activity.finish();
            return;
        }
        // Consent is saved and flagged in memory before device info is set up and initData runs.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("agree_agreement", true).apply();
        App.instance.agreedPrivacy = true;
        App.initDeviceInfo(App.instance);
        activity.initData();
    }
}
