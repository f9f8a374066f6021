package dialogs;

import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.dialog.CollectDialog;

/**
 * The confirm button of the film player's collect dialog: the film is collected (kind 2).
 */
public final class DialogCallback implements CollectDialog.Callback {
    public final VideoDetailActivity activity;
    public final int kind;

    public DialogCallback(VideoDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm(CollectDialog dialog) {
        dialog.dismiss();
        VideoDetailActivity.collectMovie(activity);
    }
}
