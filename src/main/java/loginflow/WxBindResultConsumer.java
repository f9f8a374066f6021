/*
 * Routes the RxJava results of the phone binding code screen to WxBindPasswordActivity's static
 * handlers. Modes 0 and 2 cast the value to BaseResponse for the bind and resent-code responses,
 * while mode 1 and any other mode cast it to Throwable for handleBindError and handleCodeError.
 */
package loginflow;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;

import io.reactivex.functions.Consumer;

/**
 * Results of the phone binding's code screen: 0 the bind response, 1 its error, 2 the resent-code
 * response, any other mode its error.
 */
public final class WxBindResultConsumer implements Consumer {
    public final int mode;
    public final WxBindPasswordActivity activity;

    public WxBindResultConsumer(WxBindPasswordActivity wxBindPasswordActivity, int i) {
        this.mode = i;
        this.activity = wxBindPasswordActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Each request uses a pair of modes: 0 with 1 for binding, and 2 with any other value,
        // such as 3, for resending. The first of each pair is the success consumer.
        switch (this.mode) {
            case 0:
                WxBindPasswordActivity.onBindResponse(this.activity, (BaseResponse) obj);
                return;
            case 1:
                WxBindPasswordActivity.handleBindError(this.activity, (Throwable) obj);
                return;
            case 2:
                WxBindPasswordActivity.onResendCodeResponse(this.activity, (BaseResponse) obj);
                return;
            default:
                WxBindPasswordActivity.handleCodeError(this.activity, (Throwable) obj);
                return;
        }
    }
}
