/*
 * Handles a tap on the eat sign-in task. After a login check it shows a loading dialog and calls
 * finishWelfareSignEat on the io scheduler. The answer arrives on the main thread and goes to a
 * ResponseDispatcher (variant 4, carrying this listener and the welfare) or, on failure, to an
 * ErrorListener (variant 6).
 */
package app.handler;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.cash.handlers.ResponseDispatcher;
import app.cash.listeners.ErrorListener;
import app.ui.BaseClickListener;
import app.ui.VideoHelper;
import apm.util.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 蹭饭签到任务的点击监听器
 */
public final class EatSignClickListener extends BaseClickListener {
    public final WelfareBean welfare;
    public final MoneyFragment fragment;

    public EatSignClickListener(MoneyFragment fragment, WelfareBean welfare) {
        this.fragment = fragment;
        this.welfare = welfare;
    }

    @Override
    public void onClick(View v) {
        // A failed checkLogin returns before the dialog is shown or the request is made.
        if (!VideoHelper.checkLogin()) return;
        LoadingDialog.show(fragment.getContext());
        AppHolder.instance.getApi().finishWelfareSignEat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseDispatcher(4, this, welfare), new ErrorListener(this, 6))
                .isDisposed();
    }
}
