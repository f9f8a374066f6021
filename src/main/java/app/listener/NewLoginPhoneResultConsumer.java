/*
 * An RxJava Consumer for both sides of a request. The NewLoginPhoneActivity constructor sets mode
 * 0, which forwards each BaseResponse to onTokenResponse. The Context constructor sets mode 1,
 * which treats the item as a Throwable. The mode depends only on which constructor ran.
 */
package app.listener;

import android.content.Context;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

import io.reactivex.functions.Consumer;

import org.slf4j.Logger;

import toast.ToastUtils;
import apm.util.LoadingDialog;
import com.weltatra.ztdh.app.base.AppGlobals;

public final class NewLoginPhoneResultConsumer implements Consumer {
    public final int mode;
    public final boolean showError;
    public final Context context;

    public NewLoginPhoneResultConsumer(Context context, boolean z) {
        this.mode = 1;
        this.showError = z;
        this.context = context;
    }

    public NewLoginPhoneResultConsumer(NewLoginPhoneActivity newLoginPhoneActivity, boolean z) {
        this.mode = 0;
        this.context = newLoginPhoneActivity;
        this.showError = z;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast back to NewLoginPhoneActivity holds because only the activity
                // constructor sets mode 0.
                NewLoginPhoneActivity.onTokenResponse((NewLoginPhoneActivity) this.context, this.showError, (BaseResponse) obj);
                return;
            default:
                // In mode 1 the item must be a Throwable, or the cast throws ClassCastException.
                Throwable th = (Throwable) obj;
                Logger logger = AppGlobals.logger;
                th.printStackTrace();
                // The loading dialog is dismissed on every error, whether or not a toast follows.
                // showError only controls the network error toast.
                LoadingDialog.dismiss();
                if (this.showError) {
                    ToastUtils.show(this.context, "网络异常，请稍后再试");
                    return;
                }
                return;
        }
    }
}
