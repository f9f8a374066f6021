/*
 * Keeps the reset screen's change button dimmed until the form is filled in. Each instance is
 * attached to one field, and after any edit it reads all three fields through the activity's
 * binding accessors and sets the button's alpha. The mode is stored but never read, so every
 * instance acts the same.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;
import com.weltatra.ztdh.app.databinding.AcLoginAccountForgetPassBinding;

/**
 * Watches the account (mode 0), new password (mode 1) and passcode (mode 2) fields of the password
 * reset: the change button shows full strength only while all three hold text.
 */
public final class ForgetPassTextWatcher implements TextWatcher {
    public final int mode;
    public final LoginAccountFrogetPassActivity activity;

    public ForgetPassTextWatcher(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity, int i) {
        this.mode = i;
        this.activity = loginAccountFrogetPassActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The chain stops at the first empty field. For example, with account and password filled
        // but the passcode empty, it gives false and the alpha becomes 0.5; filling the passcode
        // then raises it to 1.
        boolean filled = ((AcLoginAccountForgetPassBinding) LoginAccountFrogetPassActivity.getBindingPhone(this.activity)).etPhone.length() > 0
                && ((AcLoginAccountForgetPassBinding) LoginAccountFrogetPassActivity.getBindingPass(this.activity)).etPass.length() > 0
                && ((AcLoginAccountForgetPassBinding) LoginAccountFrogetPassActivity.getBindingAuth(this.activity)).etPassAuth.length() > 0;
        ((AcLoginAccountForgetPassBinding) LoginAccountFrogetPassActivity.getBindingChange(this.activity)).tvChange.setAlpha(filled ? 1f : 0.5f);
    }
}
