/*
 * Routes one RxJava callback of the password reset to LoginAccountFrogetPassActivity by its mode.
 * Mode 0 casts the value to BaseResponse for onResetResponse, and any other mode casts it to
 * Throwable for onResetError.
 */
package listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;

import io.reactivex.functions.Consumer;

/**
 * Results of the password reset: mode 0 the response, any other mode the error.
 */
public final class ErrorConsumer implements Consumer {
    public final int mode;
    public final LoginAccountFrogetPassActivity activity;

    public ErrorConsumer(LoginAccountFrogetPassActivity loginAccountFrogetPassActivity, int i) {
        this.mode = i;
        this.activity = loginAccountFrogetPassActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The mode alone picks the cast, so a mode 0 instance must be subscribed as the success
        // consumer and any other mode as the error consumer.
        switch (this.mode) {
            case 0:
                LoginAccountFrogetPassActivity.onResetResponse(this.activity, (BaseResponse) obj);
                return;
            default:
                LoginAccountFrogetPassActivity.onResetError(this.activity, (Throwable) obj);
                return;
        }
    }
}
