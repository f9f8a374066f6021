package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.weltatra.ztdh.app.permission.AppCallback;

import java.lang.ref.WeakReference;

import openauth.AccountAuthTask;

/**
 * Takes the answer of an Alipay account authorisation and passes it on while the asking activity
 * is still open: success with Alipay's answer (its auth code) when Alipay answers OK, otherwise an
 * error with Alipay's memo.
 */
public final class AuthCallback implements AccountAuthTask.Callback {
    public final WeakReference<? extends Activity> activity;
    public final AppCallback callback;

    public AuthCallback(WeakReference<? extends Activity> activity, AppCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, String memo, Bundle bundle) {
        Activity host = activity.get();
        // A closed screen has nobody to tell.
        if (host == null || host.isFinishing()) {
            return;
        }
        if (resultCode == AccountAuthTask.OK) {
            callback.onSuccess(bundle);
        } else {
            callback.onError(memo);
        }
    }
}
