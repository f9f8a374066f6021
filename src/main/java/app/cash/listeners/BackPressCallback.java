package app.cash.listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.setting.YoungActivity;

import app.ui.AppPopupManager;
import toast.ToastUtils;

/**
 * What the back key does on a screen, by kind: 0 on Home and 1 on the teenager-mode screen leave
 * the app only when pressed twice within two seconds; 2, 3 and 4 leave a drama player, unless
 * AppPopupManager.handleBack first takes the key (an open popup closes).
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public BackPressCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0: {
                HomeActivity home = (HomeActivity) activity;
                long now = System.currentTimeMillis();
                if (now - home.lastBackPressTime > 2000L) {
                    home.lastBackPressTime = now;
                    ToastUtils.show(home, "再按一次退出");
                } else {
                    home.finish();
                }
                break;
            }
            case 1: {
                YoungActivity young = (YoungActivity) activity;
                long now = System.currentTimeMillis();
                if (now - young.lastTapTime > 2000L) {
                    young.lastTapTime = now;
                    ToastUtils.show(young, "再按一次退出");
                } else {
                    young.finishAffinity();
                }
                break;
            }
            default:
                if (!AppPopupManager.handleBack(activity)) {
                    activity.finish();
                }
                break;
        }
    }
}
