/*
 * Handles the result of the ad shown before a repair eat sign-in. On success it submits
 * finishWelfareRepairSignEat with the task's configId and routes the answer to ResponseDispatcher
 * variant 5 or ErrorListener variant 7. On error it closes the loading dialog and shows a toast.
 * TaskClickListener creates it with the task it selected.
 */
package app.handler;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import app.cash.handlers.ResponseDispatcher;
import app.cash.listeners.ErrorListener;
import toast.ToastUtils;
import apm.util.LoadingDialog;
import ad.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.slf4j.Logger;

/**
 * 补签蹭饭广告回调（先看广告，成功后提交补签蹭饭任务）
 */
public final class RepairEatCallback implements ResultCallback {
    public final TaskClickListener owner;
    public final WelfareBean.TaskBean task;

    public RepairEatCallback(TaskClickListener owner, WelfareBean.TaskBean task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onSuccess() {
        HashMap<String, String> map = new HashMap<>();
        // The API takes configId as a string in a map; configId 12 becomes "12".
        map.put("configId", "" + task.configId);
        Logger logger = AppGlobals.logger;
        AppHolder.instance.getApi().finishWelfareRepairSignEat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseDispatcher(5, this, task), new ErrorListener(this, 7))
                .isDisposed();
    }

    @Override
    public void onError(int code) {
        LoadingDialog.dismiss();
        // Code 1 means the ad could not be loaded; every other code is reported as a reward
        // failure.
        if (code == 1) {
            // 获取广告失败
            ToastUtils.show(owner.fragment.context, "获取广告失败！");
        } else {
            // 获取奖励失败
            ToastUtils.show(owner.fragment.context, "获取奖励失败！");
        }
    }
}
