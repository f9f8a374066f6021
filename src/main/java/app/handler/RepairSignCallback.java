/*
 * Handles the ad shown before a repair sign-in. On success it shows a loading dialog and calls
 * finishWelfareRepairSign with the configId of the task at the stored index, handing the answer to
 * DispatchConsumer variant 4 or ErrorListener variant 4. On error it only shows a toast and,
 * unlike the other ad callbacks, calls no dismiss.
 */
package app.handler;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.cash.listeners.ErrorListener;
import app.adapter.DispatchConsumer;
import toast.ToastUtils;
import apm.util.LoadingDialog;
import ad.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.slf4j.Logger;

/**
 * 补签广告回调（先看广告，成功后提交补签任务）
 */
public final class RepairSignCallback implements ResultCallback {
    public final WelfareBean welfare;
    public final MoneyFragment fragment;
    /**
     * Position in welfare.taskList of the task being repaired, so it must be a valid index there.
     */
    public final int index;

    public RepairSignCallback(MoneyFragment fragment, WelfareBean welfare, int i) {
        this.fragment = fragment;
        this.welfare = welfare;
        this.index = i;
    }

    @Override
    public void onSuccess() {
        LoadingDialog.show(fragment.getContext());
        HashMap<String, String> map = new HashMap<>();
        // The lookup runs when the ad finishes, so it reads taskList as it is at that moment. An
        // index past the end throws IndexOutOfBoundsException.
        map.put("configId", "" + ((WelfareBean.TaskBean) welfare.taskList.get(index)).configId);
        Logger logger = AppGlobals.logger;
        AppHolder.instance.getApi().finishWelfareRepairSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, welfare, index, 4), new ErrorListener(this, 4))
                .isDisposed();
    }

    @Override
    public void onError(int code) {
        if (code == 1) {
            // 获取广告失败
            ToastUtils.show(fragment.context, "获取广告失败！");
        } else {
            // 获取奖励失败
            ToastUtils.show(fragment.context, "获取奖励失败！");
        }
    }
}
