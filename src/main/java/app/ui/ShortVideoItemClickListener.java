/*
 * Opens the detail screen for a clicked recommended short video. The id of the entry at the
 * clicked index is copied into a new VideoBack, the detail screen is opened, and the activity is
 * finished. The two fields are typed Object and are cast differently in each entry point, so the
 * types given to the constructor decide which entry point can run.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.net.bean.VideoBack;
import com.library.net.bean.WelfareBean;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.optimizer.OptRuntime;

// Serves both as the recommend dialog's item click handler and as a Rhino context action.
public final class ShortVideoItemClickListener implements OnItemClickListener, ContextAction {

    public final Object dialog;

    public final Object activity;

    public ShortVideoItemClickListener(Object dialog, Object activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter _adapter, View _v, int _idx) {
        RecommendShortVideoDialog dialog = (RecommendShortVideoDialog) this.dialog;
        Activity activity = (Activity) this.activity;
        // If the login check fails, nothing happens and the dialog stays open.
        if(VideoHelper.checkLogin()) {
            VideoBack videoBack = new VideoBack();
            // _idx indexes the dialog's videos list directly, so it must match the adapter
            // position.
            videoBack.id = ((WelfareBean.ShortBean) dialog.videos.get(_idx)).id;
            VideoHelper.openDetailByType(dialog.getContext(),videoBack);
            activity.finish();
        }
    }

    @Override
    public final Object run(Context _cx) {
        // Here the fields are cast to a Script and a String[] argument array. This only works for
        // an instance built with values of those types.
        OptRuntime.main((Script) this.activity, (String[]) this.dialog);
        return null;
    }
}
