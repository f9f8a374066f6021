/*
 * Routes clicks on LoginAccountActivity by mode. 0 closes it, 1 and 2 open the registration and
 * password-reset screens on top of it, and 3 and 4 switch to NewLoginPhoneActivity or
 * LoginPhoneActivity and finish this screen. Any other value runs the static doLogin.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

public final class LoginAccountClickListener extends BaseClickListener {
    public final int mode;
    public final LoginAccountActivity activity;

    public LoginAccountClickListener(LoginAccountActivity loginAccountActivity, int i) {
        this.mode = i;
        this.activity = loginAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                // Registration and password reset leave this screen open, so back returns to the
                // account login form. Each Intent's Context comes from a static accessor that is
                // given the activity.
                this.activity.startActivity(new Intent(LoginAccountActivity.getHostContext(this.activity), LoginAccountRegistActivity.class));
                return;
            case 2:
                this.activity.startActivity(new Intent(LoginAccountActivity.getDisplayContext(this.activity), LoginAccountFrogetPassActivity.class));
                return;
            // finish() right after startActivity takes the account screen off the back stack, so
            // back from the phone login screen does not return here.
            case 3:
                this.activity.startActivity(new Intent(LoginAccountActivity.getLoginContext(this.activity), NewLoginPhoneActivity.class));
                this.activity.finish();
                return;
            case 4:
                this.activity.startActivity(new Intent(LoginAccountActivity.getPageContext(this.activity), LoginPhoneActivity.class));
                this.activity.finish();
                return;
            // Every unmatched mode, including negatives, falls through to doLogin.
            default:
                LoginAccountActivity.doLogin(this.activity);
                return;
        }
    }
}
