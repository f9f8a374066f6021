/*
 * Click handler for LoginPasswordActivity with two behaviours chosen by mode. Mode 0 finishes the
 * activity, and any other value calls the static requestPhoneCode on it.
 */
package app.listener;

import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;

public final class LoginPasswordClickListener extends BaseClickListener {
    public final int mode;
    public final LoginPasswordActivity activity;

    public LoginPasswordClickListener(LoginPasswordActivity loginPasswordActivity, int i) {
        this.mode = i;
        this.activity = loginPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            // No input or agreement checks come before this call, unlike the phone login listener.
            default:
                LoginPasswordActivity.requestPhoneCode(this.activity);
                return;
        }
    }
}
