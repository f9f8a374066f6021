/*
 * Routes Rx results for the withdraw screen to TXActivity's static handlers by kind. Kinds come in
 * pairs, a response followed by an error, for the check (0, 1), the withdraw request (2, 3) and
 * the list (4, 5). Even kinds cast the value to BaseResponse and odd kinds cast it to Throwable.
 */
package app.cash.handlers;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.TXActivity;

import io.reactivex.functions.Consumer;

public final class TXActivityResultConsumer implements Consumer {

    public final int kind;
    public final TXActivity activity;

    public TXActivityResultConsumer(TXActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override

    public void accept(Object d) {
        switch (kind) {
            case 0:
                TXActivity.onCheckResponse(activity, (BaseResponse) d);
                break;
            case 1:
                TXActivity.onCheckError(activity, (Throwable) d);
                break;
            case 2:
                TXActivity.onWithdrawResponse(activity, (BaseResponse) d);
                break;
            case 3:
                TXActivity.onWithdrawError(activity, (Throwable) d);
                break;
            case 4:
                TXActivity.onListResponse(activity, (BaseResponse) d);
                break;
            // Every kind above 4 lands here and is handled as a list error.
            default:
                TXActivity.onListError(activity, (Throwable) d);
                break;
        }
    }
}
