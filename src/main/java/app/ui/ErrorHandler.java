package app.ui;

import android.content.Context;

import apm.util.LoadingDialog;

import io.reactivex.functions.Consumer;

import toast.ToastUtils;

/**
 * Error consumer of a request made while the loading dialog shows (kind 1: the intro fetched before
 * a short drama opens): the dialog closes and a network toast is shown.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public final Context context;
    public final int kind;

    public ErrorHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
        LoadingDialog.dismissLoading();
        ToastUtils.show(this.context, "网络异常，请稍后再试");
    }
}
