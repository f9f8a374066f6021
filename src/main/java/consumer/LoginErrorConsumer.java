package consumer;

import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the account login (mode 2, the only one made): the network failure toast.
 */
public final class LoginErrorConsumer implements Consumer<Throwable> {
    public final int mode;
    public final LoginAccountActivity activity;

    public LoginErrorConsumer(LoginAccountActivity loginAccountActivity, int i) {
        this.mode = i;
        this.activity = loginAccountActivity;
    }

    @Override
    public final void accept(Throwable th) {
        LoginAccountActivity.onLoginError(this.activity, th);
    }
}
