// Stand-in for the part of the Alipay SDK that opens the Alipay app for an authorisation, under the
// name the app's shrunk code uses. There is no Alipay app here: the waiting task is answered on the
// main thread with resultCode 6001 (the user cancelled). Only a test may make the next answer another
// code, through nextResultCode; an answer of 9000 (authorised) carries a fresh auth code ("auth_code").
package util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import authrequest.AuthRequest;
import openauth.AccountAuthTask;

import java.util.UUID;

public final class AuthLauncher {
    /**
     * For tests only: the resultCode of the next answer (e.g. 9000 for authorised), used once. The
     * app never sets it.
     */
    public static volatile Integer nextResultCode;

    private AuthLauncher() {
    }

    public static void launch(Activity activity, AuthRequest request, String packageName, Object payload) {
        final AccountAuthTask task = (AccountAuthTask) payload;
        final int code = nextResultCode != null ? nextResultCode : AccountAuthTask.CANCEL;
        nextResultCode = null;
        final Bundle answer = new Bundle();
        if (code == AccountAuthTask.OK) {
            answer.putString("auth_code", UUID.randomUUID().toString().replace("-", ""));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (task.callback != null) {
                    task.callback.onResult(code, code == AccountAuthTask.CANCEL ? "用户中途取消" : "", answer);
                }
            }
        });
    }
}
