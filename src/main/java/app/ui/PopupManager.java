package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.read.ui.BaseReadBookActivity;

import popup.PopupConfig;
import share.ShareParams;
import ui.HomePopupQueue;

/**
 * Opens the app's popups and remembers the one on screen, so a back press can close it first; it
 * also holds the home screen's start-up popup tasks ({@link HomePopupQueue}).
 */
public class PopupManager extends HomePopupQueue {

    /** The popup on screen, null when none is. */
    public BasePopupView currentPopup;

    /**
     * Opens the share sheet of a drama, film or book: its poster with the cover, title and a QR
     * code of the link.
     */
    public void shareVideo(FragmentActivity activity, ShareParams params) {
        // The readers' share names no title: the sheet takes the book's or comic's, for the share count.
        if (params.videoId == null && activity instanceof BaseReadBookActivity) {
            params.videoId = String.valueOf(((BaseReadBookActivity<?>) activity).getVideoId());
            params.typeId = ((BaseReadBookActivity<?>) activity).getTypeId();
        }
        show(new VideoSharePopupView(this, activity, params, activity));
    }

    /**
     * Opens the share sheet of the app invite: the invite poster with a QR code of the link.
     */
    public void shareInvite(BaseActivity activity, ShareParams params) {
        show(new SharePopupView(activity, params, activity));
    }

    /**
     * Shows popup as a bottom sheet that back and an outside tap close, and remembers it.
     */
    public void show(BasePopupView popup) {
        PopupConfig config = new PopupConfig();
        config.hasShadowBg = Boolean.TRUE;
        config.dismissOnBackPressed = Boolean.TRUE;
        config.dismissOnTouchOutside = Boolean.TRUE;
        config.navigationBarColor = popup.getContext().getColor(R.color.main_color_night);
        popup.popupInfo = config;
        currentPopup = popup;
        popup.show();
    }

    /**
     * Closes the remembered popup if it is on screen.
     *
     * @return whether there was one to close
     */
    public boolean closeCurrent() {
        BasePopupView popup = currentPopup;
        currentPopup = null;
        if (popup != null && popup.isShow()) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
