/*
 * Passes the about-us list request's RxJava success or error value to the matching static handler
 * of AboutusActivity, chosen by kind.
 */
package app.listener2;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.AboutusActivity;

import io.reactivex.functions.Consumer;

/**
 * Answer of the about-us list: kind 0 takes the list, kind 1 the failure.
 */
public final class AboutusRequestListener implements Consumer<Object> {
    public final AboutusActivity activity;
    public final int kind;

    public AboutusRequestListener(AboutusActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Kind 0 expects a BaseResponse; any other kind casts to Throwable, so one instance fits
        // onNext and another onError of the same subscription.
        switch (kind) {
            case 0:
                AboutusActivity.onAboutListLoaded(activity, (BaseResponse) o);
                return;
            default:
                AboutusActivity.onAboutListError(activity, (Throwable) o);
                return;
        }
    }
}
