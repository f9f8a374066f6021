package androidx.camera.camera2.interop;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.library.net.bean.VideoBack;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import ad.AdRequester;
import apm.util.LoadingDialog;
import app.handler.RepairSignCallback;
import app.idle.HistoryResponseHandler;
import app.ui.TypeListPopup;
import app.ui.VideoHelper;
import listeners.TypeSelectListener;

/**
 * The app's row tap handler for lists inside cards and popups (an R8 class placed in this
 * package). Kind 24 opens a video of a search rank card, kind 25 makes up a missed sign-in day
 * after an ad, kind 29 hands the tapped type to the type popup's listener.
 */
public final class RowClickListener implements OnItemClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public RowClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (kind) {
            case 24: {
                HistoryResponseHandler card = (HistoryResponseHandler) data;
                VideoHelper.openDetailByType(view.getContext(), (VideoBack) card.videos.get(position));
                return;
            }
            case 25: {
                // Only a day before today that is not done can be made up.
                MoneyFragment fragment = (MoneyFragment) target;
                WelfareBean signTask = (WelfareBean) data;
                WelfareBean.TaskBean day = signTask.taskList.get(position);
                if (!VideoHelper.checkLogin() || day.isDone || day.number >= signTask.extraProgress) {
                    return;
                }
                LoadingDialog.showCancelable(fragment.getContext(), true);
                AdRequester.instance.request(2, fragment.getActivity(), "" + signTask.taskNum, 0, 0, null,
                        new RepairSignCallback(fragment, signTask, position));
                return;
            }
            default: {
                TypeListPopup popup = (TypeListPopup) target;
                ((TypeSelectListener) data).onTypeSelected(popup, adapter.getData().get(position));
                return;
            }
        }
    }
}
