/*
 * Handles the outcome of the ad started by WatchAdClickListener. On success it sends a
 * FinishWatchAdBean, with adId set to the welfare's taskNum, to finishWelfareWatchAd. The answer
 * goes to DispatchConsumer variant 5 with the listener's welfare and index, or to ErrorListener
 * variant 5. On error it closes the loading dialog and shows a toast.
 */
package app.handler;

import com.library.net.bean.FinishWatchAdBean;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import app.adapter.DispatchConsumer;
import app.cash.listeners.ErrorListener;
import toast.ToastUtils;
import apm.util.LoadingDialog;
import ad.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;

/**
 * 看广告完成后领取奖励的回调实现类
 */
public final class WatchAdCallback implements ResultCallback {
    /**
     * source and owner always hold the same listener, since both are set from the single
     * constructor argument.
     */
    public final WatchAdClickListener source;
    /** The same listener, under the name the reward answer reads. */
    public final WatchAdClickListener owner;

    public WatchAdCallback(WatchAdClickListener source) {
        this.source = source;
        this.owner = source;
    }

    @Override
    public void onSuccess() {
        // 广告看完后的回调
        FinishWatchAdBean adBean = new FinishWatchAdBean();
        adBean.adId = source.welfare.taskNum;
        Logger logger = AppGlobals.logger;
        AppHolder.instance.getApi().finishWelfareWatchAd(adBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, source.welfare, source.index, 5), new ErrorListener(this, 5))
                .isDisposed();
    }

    @Override
    public void onError(int code) {
        LoadingDialog.dismiss();
        // Code 1 is an ad load failure; every other code is reported as a reward failure.
        if (code == 1) {
            // 获取广告失败
            ToastUtils.show(source.fragment.context, "获取广告失败！");
        } else {
            // 获取奖励失败
            ToastUtils.show(source.fragment.context, "获取奖励失败！");
        }
    }
}
