/*
 * Handles the watch-ad task button. After a login check it shows a loading dialog and asks
 * AdRequester for an ad, passing the welfare's taskNum as a string. The WatchAdCallback it passes
 * later reads this listener's welfare, index and fragment.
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
 * 观看广告任务的点击监听器
 */
public final class WatchAdClickListener extends BaseClickListener {
    public final WelfareBean welfare;
    public final int index;
    public final MoneyFragment fragment;

    public WatchAdClickListener(MoneyFragment fragment, WelfareBean welfare, int index) {
        this.fragment = fragment;
        this.welfare = welfare;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (!VideoHelper.checkLogin()) return;
        LoadingDialog.show(fragment.getContext(), true);
        AdRequester adRequester = AdRequester.instance;
        String taskNum = "" + welfare.taskNum;
        WatchAdCallback callbackWatch = new WatchAdCallback(this);
        // The callback holds this listener itself and reads its fields when the ad finishes.
        adRequester.request(2, fragment.getActivity(), taskNum, 0, 0, null, callbackWatch);
    }
}
