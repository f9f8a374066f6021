/*
 * Click handler for LoginAccountFrogetPassActivity. Mode 0 finishes the screen, and any other mode
 * hands off to the static submitReset method, which receives the activity itself.
 */
package app.listener;

import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;

public final class LoginForgetPasswordClickListener extends BaseClickListener {
    public final int mode;
    public final LoginAccountFrogetPassActivity activity;

    public LoginForgetPasswordClickListener(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity, int i) {
        this.mode = i;
        this.activity = loginAccountFrogetPassActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            // Nothing in this listener checks the entered fields before forwarding.
            default:
                LoginAccountFrogetPassActivity.submitReset(this.activity);
                return;
        }
    }
}
