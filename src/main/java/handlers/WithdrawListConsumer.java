package handlers;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;

import io.reactivex.functions.Consumer;

/**
 * Withdrawal history: kind 0 takes a page; any other kind is the error, which ends the pull and
 * shows the error page while nothing has loaded yet.
 */
public final class WithdrawListConsumer implements Consumer {
    public final BalanceDetailActivity activity;
    public final int kind;

    public WithdrawListConsumer(BalanceDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BalanceDetailActivity.onWithdrawListResult(this.activity, (BaseResponse) obj);
                return;
            default:
                ((Throwable) obj).printStackTrace();
                this.activity.mViewBinding.refreshLayout.finishRefresh();
                this.activity.mViewBinding.refreshLayout.finishLoadMore();
                if (this.activity.isFirstLoad) {
                    this.activity.navigator.showCallback(ErrorCallback.class);
                }
                return;
        }
    }
}
