package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;

/**
 * Watches the account (mode 0), password (mode 1) and passcode (mode 2) fields of the
 * registration: the register button shows full strength only while all three hold text.
 */
public final class RegisterTextWatcher implements TextWatcher {
    public final int mode;
    public final LoginAccountRegistActivity activity;

    public RegisterTextWatcher(LoginAccountRegistActivity loginAccountRegistActivity, int i) {
        this.mode = i;
        this.activity = loginAccountRegistActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean filled = this.activity.mViewBinding.etPhone.length() > 0
                && this.activity.mViewBinding.etPass.length() > 0
                && this.activity.mViewBinding.etPassAuth.length() > 0;
        this.activity.mViewBinding.tvRegist.setAlpha(filled ? 1f : 0.5f);
    }
}
