package app.ui;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.carousel.SharedListCallback;
import com.library.net.bean.VideoBack;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.permission.AppCallback;

import popup.PopupConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ActionCallback;

/**
 * The app's popup manager ({@link ClickListenerHolder#listeners}): the share sheets, the type
 * picker and the episode pickers of the players, the home start-up popups, and the answer a
 * pending payment goes to.
 */
public class AppPopupManager extends PopupManager {

    public static final Logger logger = LoggerFactory.getLogger(AppPopupManager.class);

    /** Told the result of the payment started last. */
    public AppCallback payload;

    /**
     * Opens the type picker of a category page; a tapped type goes to listener.
     */
    public void showTypeDialog(Context context, ArrayList list, SharedListCallback listener) {
        show(new TypeListPopup(this, context, context, list, listener));
    }

    /**
     * Opens the episode picker of a player: the drama's episodes with current selected; a tapped
     * episode goes to callback.
     */
    public static void showEpisodes(Activity activity, List list, int current, VideoBack videoBack, ActionCallback callback) {
        ClickListenerHolder.listeners.show(new VideoCountDialog(activity, list, current, activity, videoBack, callback));
    }

    /** {@link #showEpisodes}, under the name the short-drama player calls. */
    public static void showShareDialog(Activity activity, List list, int current, VideoBack videoBack, ActionCallback callback) {
        showEpisodes(activity, list, current, videoBack, callback);
    }

    /** {@link #showEpisodes}, under the name the drama detail calls. */
    public static void showEpisodePopup(Activity activity, List list, int current, VideoBack videoBack, ActionCallback callback) {
        showEpisodes(activity, list, current, videoBack, callback);
    }

    /**
     * Leaving a player (its back key or arrow): closes the popup on screen, if there is one; else
     * shows the hot short dramas ({@link RecommendShortVideoDialog}), whose buttons stay or leave.
     *
     * @return whether the press was taken (else the screen finishes)
     */
    public static boolean handleBack(Activity activity) {
        BasePopupView popup = ClickListenerHolder.listeners.currentPopup;
        if (popup != null && popup.getActivity() == activity && popup.isShow()) {
            return ClickListenerHolder.listeners.closeCurrent();
        }
        PopupConfig config = new PopupConfig();
        config.hasShadowBg = Boolean.TRUE;
        config.dismissOnBackPressed = Boolean.TRUE;
        config.dismissOnTouchOutside = Boolean.FALSE;
        BasePopupView dialog = new RecommendShortVideoDialog((BaseActivity) activity, (BaseActivity) activity);
        dialog.popupInfo = config;
        dialog.show();
        return true;
    }

    /** {@link #handleBack}, under the name the drama detail calls. */
    public static boolean onBackPressed(Activity activity) {
        return handleBack(activity);
    }
}
