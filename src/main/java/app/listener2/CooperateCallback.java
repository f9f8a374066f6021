/*
 * Forwards the result of submitting the cooperation form to CooperateActivity's static handlers,
 * with one instance for each RxJava callback.
 */
package app.listener2;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.setting.CooperateActivity;

import io.reactivex.functions.Consumer;

/**
 * Answer of a cooperation request: kind 0 takes the reply, kind 1 the failure.
 */
public final class CooperateCallback implements Consumer<Object> {
    public final CooperateActivity activity;
    public final int kind;

    public CooperateCallback(CooperateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // The kind set in the constructor alone picks the branch; kind 0 casts to BaseResponse,
        // and any other kind casts to Throwable.
        switch (kind) {
            case 0:
                CooperateActivity.onSubmitResult(activity, (BaseResponse) o);
                return;
            default:
                CooperateActivity.onSubmitError(activity, (Throwable) o);
                return;
        }
    }
}
