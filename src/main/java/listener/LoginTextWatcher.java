/*
 * Dims the account login button until both the account and password fields hold text. There is one
 * instance per field, and each recomputes from both fields after every edit, so the mode it keeps
 * is never read.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;
import com.weltatra.ztdh.app.databinding.AcLoginAccountBinding;

/**
 * Watches the account (mode 0) and password (mode 1) fields of the account login: the login button
 * shows full strength only while both hold text.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final int mode;
    public final LoginAccountActivity activity;

    public LoginTextWatcher(LoginAccountActivity loginAccountActivity, int i) {
        this.mode = i;
        this.activity = loginAccountActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Both lengths are read fresh from the binding rather than from the Editable s. Clearing
        // either field, for example taking the password to length 0, therefore drops the alpha to
        // 0.5 whichever watcher fires.
        boolean filled = ((AcLoginAccountBinding) LoginAccountActivity.getBindingPhone(this.activity)).etPhone.length() > 0
                && ((AcLoginAccountBinding) LoginAccountActivity.getBindingPass(this.activity)).etPass.length() > 0;
        ((AcLoginAccountBinding) LoginAccountActivity.getBindingButton(this.activity)).tvLogin.setAlpha(filled ? 1f : 0.5f);
    }
}
