// Stand-in for the part of the Alipay SDK that opens the Alipay app for an authorisation, under the
// name the app's shrunk code uses. There is no Alipay app here: the waiting task is answered on the
// main thread with resultCode 6001 (the user cancelled).
package util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import authrequest.AuthRequest;
import openauth.AccountAuthTask;

public final class AuthLauncher {
    private AuthLauncher() {
    }

    public static void launch(Activity activity, AuthRequest request, String packageName, Object payload) {
        final AccountAuthTask task = (AccountAuthTask) payload;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (task.callback != null) {
                    task.callback.onResult(AccountAuthTask.CANCEL, "用户中途取消", new Bundle());
                }
            }
        });
    }
}
