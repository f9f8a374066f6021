package handlers;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;

import io.reactivex.functions.Consumer;

/**
 * Consumers of the VIP screen: 0 the VIP plans, 1 their error, 2 the pay types, 3 their error, any
 * other kind the error of opening the VIP order.
 */
public final class ResultConsumer implements Consumer {
    public final ChargeVipActivity activity;
    public final int kind;

    public ResultConsumer(ChargeVipActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ChargeVipActivity.onVipListLoaded(this.activity, (BaseResponse) obj);
                return;
            case 1:
                ChargeVipActivity.onVipListError(this.activity, (Throwable) obj);
                return;
            case 2:
                ChargeVipActivity.onPayOptionsLoaded(this.activity, (BaseResponse) obj);
                return;
            case 3:
                ChargeVipActivity.onPayListError(this.activity, (Throwable) obj);
                return;
            default:
                ChargeVipActivity.onOpenVipError(this.activity, (Throwable) obj);
                return;
        }
    }
}
