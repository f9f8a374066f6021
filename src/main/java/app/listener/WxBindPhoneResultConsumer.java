package app.listener;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;

import io.reactivex.functions.Consumer;

/**
 * One RxJava Consumer serves both callbacks of the bind request. Mode 0 receives the BaseResponse,
 * and any other mode receives the error Throwable.
 */
public final class WxBindPhoneResultConsumer implements Consumer {
    public final int mode;
    public final WxBindPhoneActivity activity;

    public WxBindPhoneResultConsumer(WxBindPhoneActivity wxBindPhoneActivity, int i) {
        this.mode = i;
        this.activity = wxBindPhoneActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts its argument, so a mode must match the stream it is subscribed to.
        switch (this.mode) {
            case 0:
                WxBindPhoneActivity.onPhoneCodeResult(this.activity, (BaseResponse) obj);
                return;
            default:
                WxBindPhoneActivity.onPhoneCodeError(this.activity, (Throwable) obj);
                return;
        }
    }
}
