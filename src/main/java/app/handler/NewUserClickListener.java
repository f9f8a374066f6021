/*
 * Handles the two new-user task buttons on MoneyFragment, chosen by index. Index 0 reports the
 * task through finishWelfareNewUser, with the answer going to ResponseDispatcher variant 6 or
 * ErrorListener variant 8. Any other index requests an ad through AdRequester, with a
 * MultiCallback variant 9 handling its outcome. Both paths need a passed login check and show a
 * loading dialog first.
 */
package app.handler;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.cash.handlers.ResponseDispatcher;
import app.cash.listeners.ErrorListener;
import app.callback.MultiCallback;
import app.ui.BaseClickListener;
import app.ui.VideoHelper;
import apm.util.LoadingDialog;
import ad.AdRequester;
import com.weltatra.ztdh.app.base.AppHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 新手任务的点击监听器
 * <p>索引 0 为新手任务，其他值为看广告</p>
 */
public final class NewUserClickListener extends BaseClickListener {
    public final int index;
    public final MoneyFragment fragment;
    public final WelfareBean welfare;

    public NewUserClickListener(MoneyFragment fragment, WelfareBean welfare, int i) {
        this.index = i;
        this.fragment = fragment;
        this.welfare = welfare;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                // 新手任务
                if (VideoHelper.checkLogin()) {
                    // The dialog is shown before the request, and nothing in this class dismisses
                    // it.
                    LoadingDialog.show(fragment.getContext(), true);
                    AppHolder.instance.getApi().finishWelfareNewUser()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseDispatcher(6, this, welfare), new ErrorListener(this, 8))
                            .isDisposed();
                }
                break;
            }
            default: {
                // 新手看广告
                if (VideoHelper.checkLogin()) {
                    LoadingDialog.show(fragment.getContext(), true);
                    AdRequester adRequester = AdRequester.instance;
                    // The ad request takes the task number as a string built by concatenation;
                    // taskNum 3 becomes "3".
                    String taskNum = "" + welfare.taskNum;
                    MultiCallback callback8 = new MultiCallback(this, 9);
                    adRequester.request(2, fragment.getActivity(), taskNum, 0, 0, null, callback8);
                }
                break;
            }
        }
    }
}
