package app.listener;

import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;
import com.weltatra.ztdh.app.view.CodeEditText;

/**
 * Logs in with the SMS code as soon as the code field of LoginPasswordActivity is full.
 */
public final class CodeFinishListener implements CodeEditText.OnTextFinishListener {
    public final LoginPasswordActivity activity;

    public CodeFinishListener(LoginPasswordActivity loginPasswordActivity) {
        this.activity = loginPasswordActivity;
    }

    @Override
    public final void onTextFinish(CharSequence text, int length) {
        LoginPasswordActivity.loginByPhoneCode(this.activity, text.toString());
    }
}
