/*
 * Dispatches the log-off screen's RxJava results to LogOffActivity's static handlers, with the
 * mode choosing both the handler and the cast. Modes 0 and 2 take a BaseResponse, while mode 1 and
 * every other mode take a Throwable.
 */
package listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.LogOffActivity;

import io.reactivex.functions.Consumer;

/**
 * Consumers of the log-off screen: 0 the log-off response, 1 its error, 2 the new visitor token,
 * any other mode its error.
 */
public final class LogOffConsumer implements Consumer {
    public final int mode;
    public final LogOffActivity activity;

    public LogOffConsumer(LogOffActivity logOffActivity, int i) {
        this.mode = i;
        this.activity = logOffActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Modes 0 and 2 are success consumers and the rest are error consumers. Subscribing one to
        // the wrong end of the stream fails its cast.
        switch (this.mode) {
            case 0:
                LogOffActivity.onLogOffResponse(this.activity, (BaseResponse) obj);
                return;
            case 1:
                LogOffActivity.onLogOffError(this.activity, (Throwable) obj);
                return;
            case 2:
                LogOffActivity.onVisitorInfoResponse(this.activity, (BaseResponse) obj);
                return;
            default:
                LogOffActivity.onVisitorInfoError(this.activity, (Throwable) obj);
                return;
        }
    }
}
