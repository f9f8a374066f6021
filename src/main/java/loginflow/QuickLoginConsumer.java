/*
 * Routes the one-tap login screen's RxJava callbacks to NewLoginPhoneActivity by mode. Only mode 1
 * receives a BaseResponse, for onQuickLoginResponse; mode 0 sends a Throwable to handleTokenError,
 * and every other mode sends a Throwable to handleNetworkError.
 */
package loginflow;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

import io.reactivex.functions.Consumer;

/**
 * Consumers of the one-tap login screen: 0 a failed token request, 1 the quick-login response, any
 * other mode a failed quick login.
 */
public final class QuickLoginConsumer implements Consumer {
    public final int mode;
    public final NewLoginPhoneActivity activity;

    public QuickLoginConsumer(NewLoginPhoneActivity newLoginPhoneActivity, int i) {
        this.mode = i;
        this.activity = newLoginPhoneActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Two of the three branches are error paths, so a quick-login subscription pairs mode 1
        // with a mode such as 2 rather than with 0.
        switch (this.mode) {
            case 0:
                NewLoginPhoneActivity.handleTokenError(this.activity, (Throwable) obj);
                return;
            case 1:
                NewLoginPhoneActivity.onQuickLoginResponse(this.activity, (BaseResponse) obj);
                return;
            default:
                NewLoginPhoneActivity.handleNetworkError(this.activity, (Throwable) obj);
                return;
        }
    }
}
