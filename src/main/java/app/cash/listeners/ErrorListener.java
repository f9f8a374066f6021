package app.cash.listeners;

import android.content.Context;

import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.callback.MultiCallback;
import app.handler.EatSignClickListener;
import app.handler.NewUserClickListener;
import app.handler.RepairEatCallback;
import app.handler.RepairSignCallback;
import app.handler.SignClickListener;
import app.handler.WatchAdCallback;
import apm.util.LoadingDialog;
import io.reactivex.functions.Consumer;
import toast.ToastUtils;

/**
 * Network failure of a welfare task request: closes the loading dialog and tells the user. kind
 * names the source: 4 RepairSignCallback, 5 WatchAdCallback, 6 EatSignClickListener, 7
 * RepairEatCallback, 8 NewUserClickListener, 9 the MultiCallback of the 7-day new-user ad (its
 * target is the NewUserClickListener), 10 SignClickListener.
 */
public final class ErrorListener implements Consumer<Throwable> {
    public final Object source;
    public final int kind;

    public ErrorListener(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        LoadingDialog.dismiss();
        ToastUtils.show(fragment().context, "网络异常，请稍后再试");
    }

    private MoneyFragment fragment() {
        switch (kind) {
            case 4:
                return ((RepairSignCallback) source).fragment;
            case 5:
                return ((WatchAdCallback) source).source.fragment;
            case 6:
                return ((EatSignClickListener) source).fragment;
            case 7:
                return ((RepairEatCallback) source).owner.fragment;
            case 8:
                return ((NewUserClickListener) source).fragment;
            case 9:
                return ((NewUserClickListener) ((MultiCallback) source).target).fragment;
            default:
                return ((SignClickListener) source).fragment;
        }
    }
}
