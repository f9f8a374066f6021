package handlers;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.CoinPriceActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;

import io.reactivex.functions.Consumer;

/**
 * Coin price list of CoinPriceActivity: kind 0 draws the chart from the response; any other kind
 * is the error, which shows the error page while nothing has loaded yet.
 */
public final class CoinPriceConsumer implements Consumer {
    public final CoinPriceActivity activity;
    public final int kind;

    public CoinPriceConsumer(CoinPriceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CoinPriceActivity.handleCoinRateResponse(this.activity, (BaseResponse) obj);
                return;
            default:
                ((Throwable) obj).printStackTrace();
                if (this.activity.firstLoad) {
                    this.activity.presenter.showCallback(ErrorCallback.class);
                }
                return;
        }
    }
}
