package callbacks;

import android.content.Intent;

import app.cash.handlers.TXActivityApiCallback;
import app.cash.listeners.ActionClickListener;

import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.permission.AppCallback;

import org.simple.eventbus.EventBus;

import toast.ToastUtils;

/**
 * Answers of Alipay. Kind 28: the VIP payment of ChargeVipActivity ended, and the pay-result
 * screen shows how (type 1 paid, 2 not), and a payment is told to the screens that wait for VIP
 * ("vip_success"). Kind 29: the Alipay account authorisation started from
 * the withdraw screen ended; on success the user info is read again, which shows the account as
 * bound.
 */
public final class ClickCallback implements AppCallback {
    public final Object target;
    public final int kind;

    public ClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        switch (this.kind) {
            case 28:
                showPayResult(1);
                // an open VIP player reads its episodes again (LocalVipShortVideoActivity)
                EventBus.getDefault().post("", "vip_success");
                return;
            default:
                TXActivityApiCallback callback = (TXActivityApiCallback) ((ActionClickListener) this.target).target;
                AppHolder.instance.getUserInfo(new TXActivityApiCallback(callback.activity, 1), true);
                return;
        }
    }

    @Override
    public final void onError(String msg) {
        switch (this.kind) {
            case 28:
                showPayResult(2);
                return;
            default:
                TXActivityApiCallback callback = (TXActivityApiCallback) ((ActionClickListener) this.target).target;
                ToastUtils.show(callback.activity, msg);
                return;
        }
    }

    public final void showPayResult(int type) {
        ChargeVipActivity activity = (ChargeVipActivity) this.target;
        Intent intent = new Intent(activity, ChargeResultActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
