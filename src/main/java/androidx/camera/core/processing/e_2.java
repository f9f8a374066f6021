package androidx.camera.core.processing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.weltatra.ztdh.app.permission.AppCallback;

import java.util.Map;

import app.ui.AppPopupManager;
import auth.AuthClient;

/**
 * The app's Alipay payment task (an R8 class placed in this package), run on its own thread. The
 * only kind, 18, pays the order and tells the callback kept in the holder on the main thread:
 * result status "9000" is a payment, anything else is not.
 */
public final class e_2 implements Runnable {
    public final Object holder;
    public final int kind;
    public final Object activity;
    public final Object orderInfo;

    public e_2(Object holder, int kind, Object activity, Object orderInfo) {
        this.holder = holder;
        this.kind = kind;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        final Map<String, String> result = new PayTask((Activity) activity).payV2((String) orderInfo, true);
        final AppCallback callback = (AppCallback) (holder instanceof AppPopupManager
                ? ((AppPopupManager) holder).payload : ((AuthClient) holder).handler);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("9000".equals(result.get("resultStatus"))) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.get("memo"));
                }
            }
        });
    }
}
