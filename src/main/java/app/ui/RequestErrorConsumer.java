package app.ui;

import android.content.Context;

import apm.util.LoadingDialog;
import io.reactivex.functions.Consumer;
import toast.ToastUtils;

/**
 * Failure of a request made behind the loading dialog (kind 0: the drama detail that
 * {@link VideoHelper#openDetailByType} fetches): closes the dialog and tells the user.
 */
public final class RequestErrorConsumer implements Consumer<Throwable> {
    public final Context context;
    public final int kind;

    public RequestErrorConsumer(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        ToastUtils.show(context, "网络异常，请稍后再试");
    }
}
