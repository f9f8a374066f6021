package util;

import android.app.Activity;

import com.library.net.bean.CountBean;
import com.library.net.bean.VideoBack;

import java.util.List;

import app.adapter.ActionCallback;
import app.ui.AppLog2;
import manager.EpisodeListHelper;

/**
 * The popups of the drama-SDK player: its episode grid, and what the back key does.
 */
public final class PopupManager {

    private PopupManager() {
    }

    /** Opens the episode grid with the playing episode (0-based) marked. */
    public static void showEpisodePopup(Activity activity, List<?> items, int current, VideoBack videoBack, ActionCallback callback) {
        EpisodeListHelper.openVideoPlayer(activity, (List<CountBean>) items, current, videoBack, callback);
    }

    /** True when the back key was taken by something shown first (see AppLog2.handleBack). */
    public static boolean handleBack(Activity activity) {
        return AppLog2.handleBack(activity);
    }
}
