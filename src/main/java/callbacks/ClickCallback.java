package callbacks;

import android.content.Intent;
import android.os.Bundle;

import apm.util.LoadingDialog;
import app.cash.handlers.TXActivityApiCallback;
import app.cash.handlers.TXActivityResultConsumer;
import app.cash.listeners.ActionClickListener;

import com.weltatra.ztdh.app.activity.cash.ChargeResultActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.permission.AppCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

import toast.ToastUtils;

/**
 * Answers of Alipay. Kind 28: the VIP payment of ChargeVipActivity ended, and the pay-result
 * screen shows how (type 1 paid, 2 not), and a payment is told to the screens that wait for VIP
 * ("vip_success"). Kind 29: the Alipay account authorisation started from the withdraw screen
 * ended; on success the auth code of Alipay's answer is sent to the server, which binds the
 * account, and TXActivity.onCheckResponse reads the user info again, which shows the account as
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
        onSuccess(null);
    }

    @Override
    public final void onSuccess(Bundle result) {
        switch (this.kind) {
            case 28:
                showPayResult(1);
                // an open VIP player reads its episodes again (LocalVipShortVideoActivity)
                EventBus.getDefault().post("", "vip_success");
                return;
            default:
                TXActivity activity = ((TXActivityApiCallback) ((ActionClickListener) this.target).target).activity;
                HashMap<String, String> map = new HashMap<>();
                map.put("authCode", result.getString("auth_code"));
                LoadingDialog.show(activity.mContext);
                activity.getApiService().bindAli(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TXActivityResultConsumer(activity, 0), new TXActivityResultConsumer(activity, 1));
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
