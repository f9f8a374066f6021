/*
 * Click handler for LoginAccountRegistActivity. Mode 0 closes it, and 1 and 2 open WebViewActivity
 * with the same type and name extras used for the agreement and privacy pages on the login
 * screens. Any other value runs submitRegister.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.ui.BaseClickListener;
import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

public final class LoginRegistClickListener extends BaseClickListener {
    public final int mode;
    public final LoginAccountRegistActivity activity;

    public LoginRegistClickListener(LoginAccountRegistActivity loginAccountRegistActivity, int i) {
        this.mode = i;
        this.activity = loginAccountRegistActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            // The web pages open on top of this screen without finishing it, so back returns to
            // the registration form with its input intact.
            case 1:
                Intent intent = new Intent(LoginAccountRegistActivity.getContext(this.activity), WebViewActivity.class);
                intent.putExtra("type", "PAID");
                intent.putExtra("name", "用户协议");
                this.activity.startActivity(intent);
                return;
            case 2:
                Intent intent2 = new Intent(LoginAccountRegistActivity.getHostContext(this.activity), WebViewActivity.class);
                intent2.putExtra("type", "AGENT");
                intent2.putExtra("name", "隐私政策");
                this.activity.startActivity(intent2);
                return;
            // This listener checks neither the fields nor any agreement box before submitting, so
            // such checks fall to submitRegister.
            default:
                LoginAccountRegistActivity.submitRegister(this.activity);
                return;
        }
    }
}
