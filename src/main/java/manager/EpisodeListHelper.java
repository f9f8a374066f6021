package manager;

import android.app.Activity;

import com.library.net.bean.CountBean;
import com.library.net.bean.VideoBack;

import java.util.List;

import app.adapter.ActionCallback;
import app.ui.VideoCountDialog;
import popup.PopupConfig;
import util.ViewUtils;

/**
 * Opens a drama's episode grid (VideoCountDialog) over a player, with the playing episode
 * marked; the episode picked goes to the callback.
 */
public final class EpisodeListHelper {

    private EpisodeListHelper() {
    }

    public static void openVideoPlayer(Activity activity, List<CountBean> episodes, int current, VideoBack videoBack, ActionCallback callback) {
        PopupConfig config = new PopupConfig();
        config.hasShadowBg = true;
        config.dismissOnBackPressed = true;
        config.dismissOnTouchOutside = true;
        config.maxWidth = ViewUtils.getScreenWidth(activity);
        VideoCountDialog dialog = new VideoCountDialog(activity, episodes, current, activity, videoBack, callback);
        dialog.popupInfo = config;
        dialog.show();
    }
}
