/*
 * Routes the SMS code request's RxJava callbacks to LoginPhoneActivity. Mode 0 casts the value to
 * BaseResponse for onPhoneCheckResponse, and any other mode casts it to Throwable for
 * handleNetworkError.
 */
package loginflow;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;

import io.reactivex.functions.Consumer;

/**
 * Results of the SMS code request of LoginPhoneActivity: mode 0 the response, any other mode the
 * error.
 */
public final class LoginPhoneResultConsumer implements Consumer {
    public final int mode;
    public final LoginPhoneActivity activity;

    public LoginPhoneResultConsumer(LoginPhoneActivity loginPhoneActivity, int i) {
        this.mode = i;
        this.activity = loginPhoneActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The mode alone picks the cast, so mode 0 must go in the subscriber's success slot and
        // any other value in its error slot.
        switch (this.mode) {
            case 0:
                LoginPhoneActivity.onPhoneCheckResponse(this.activity, (BaseResponse) obj);
                return;
            default:
                LoginPhoneActivity.handleNetworkError(this.activity, (Throwable) obj);
                return;
        }
    }
}
