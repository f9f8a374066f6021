/*
 * Handles the sign-in button. After a login check it shows a loading dialog and calls sign on the
 * io scheduler. The answer is delivered on the main thread to DispatchConsumer variant 6, together
 * with the welfare and index, or to ErrorListener variant 10.
 */
package app.handler;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.adapter.DispatchConsumer;
import app.cash.listeners.ErrorListener;
import app.ui.BaseClickListener;
import app.ui.VideoHelper;
import apm.util.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到任务的点击监听器
 */
public final class SignClickListener extends BaseClickListener {
    public final WelfareBean welfare;
    /**
     * Not used here; it is passed unchanged to DispatchConsumer along with the welfare.
     */
    public final int index;
    public final MoneyFragment fragment;

    public SignClickListener(MoneyFragment fragment, WelfareBean welfare, int index) {
        this.fragment = fragment;
        this.welfare = welfare;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (!VideoHelper.checkLogin()) return;
        LoadingDialog.show(fragment.getContext());
        AppHolder.instance.getApi().sign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, welfare, index, 6), new ErrorListener(this, 10))
                .isDisposed();
    }
}
