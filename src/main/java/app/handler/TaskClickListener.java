/*
 * Starts the repair eat sign-in flow. After a login check it picks the first task in
 * welfare.taskList that a MissedMealFilter (variant 3) accepts. If one exists, it shows a loading
 * dialog and requests an ad whose outcome RepairEatCallback handles with that task.
 */
package app.handler;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.ui.BaseClickListener;
import app.ui.VideoHelper;
import apm.util.LoadingDialog;
import ad.AdRequester;

/**
 * 补签蹭饭任务的点击监听器（先看广告，再提交补签）
 */
public final class TaskClickListener extends BaseClickListener {
    public final WelfareBean welfare;
    public final MoneyFragment fragment;

    public TaskClickListener(MoneyFragment fragment, WelfareBean welfare) {
        this.fragment = fragment;
        this.welfare = welfare;
    }

    @Override
    public void onClick(View v) {
        if (!VideoHelper.checkLogin()) return;
        WelfareBean welfareBean = welfare;
        WelfareBean.TaskBean taskBean = (WelfareBean.TaskBean) welfareBean.taskList.stream()
                .filter(new cn.hutool.core.annotation.MissedMealFilter(welfareBean, 3))
                .findFirst()
                .orElse(null);
        // If no task matches, the tap does nothing: no dialog and no ad request.
        if (taskBean != null) {
            LoadingDialog.show(fragment.getContext(), true);
            AdRequester adRequester = AdRequester.instance;
            // The ad request takes the task number as a string.
            String taskNum = "" + welfareBean.taskNum;
            RepairEatCallback callbackRepairEat = new RepairEatCallback(this, taskBean);
            adRequester.request(2, fragment.getActivity(), taskNum, 0, 0, null, callbackRepairEat);
        }
    }
}
