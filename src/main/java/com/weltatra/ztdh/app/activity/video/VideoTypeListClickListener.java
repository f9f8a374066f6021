/*
 * Handles clicks on the video type list screen. Type 0 finishes the activity, and any other type
 * shows the share dialog. The dialog is built on the first share click with a shadowed popup
 * config and stored in the activity's pageLoader field, so later clicks show the same instance.
 */
package com.weltatra.ztdh.app.activity.video;

import android.view.View;

import com.weltatra.ztdh.app.R;

import popup.PopupConfig;

import util.ViewUtils;

import app.ui.BaseClickListener;

public final class VideoTypeListClickListener extends BaseClickListener {
    public final int type;
    public final VideoTypeListActivity activity;

    public VideoTypeListClickListener(VideoTypeListActivity videoTypeListActivity, int i) {
        this.type = i;
        this.activity = videoTypeListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        VideoTypeListActivity videoTypeListActivity = this.activity;
        switch (i) {
            case 0:
                videoTypeListActivity.finish();
                return;
            default:
                // Build the share popup once and reuse it afterwards
                if (videoTypeListActivity.pageLoader == null) {
                    PopupConfig popupConfig = new PopupConfig();
                    Boolean bool = Boolean.TRUE;
                    popupConfig.hasShadowBg = bool;
                    popupConfig.atView = null;
                    popupConfig.customAnimator = null;
                    popupConfig.navigationBarColor = 0;
                    popupConfig.requestFocus = true;
                    popupConfig.dismissOnBackPressed = bool;
                    // Both the back key and a touch outside close this dialog.
                    popupConfig.dismissOnTouchOutside = bool;
                    // navigationBarColor, reset to 0 above, is replaced by the night main color,
                    // and darkMode comes from ViewUtils.isDarkMode on the activity.
                    popupConfig.navigationBarColor = videoTypeListActivity.getColor(R.color.main_color_night);
                    popupConfig.darkMode = ViewUtils.isDarkMode(videoTypeListActivity);
                    // The dialog is built with type 0 and the activity passed twice.
                    ShareTaskDialog shareTaskDialog = new ShareTaskDialog(0, videoTypeListActivity, videoTypeListActivity);
                    shareTaskDialog.popupInfo = popupConfig;
                    videoTypeListActivity.pageLoader = shareTaskDialog;
                }
                videoTypeListActivity.pageLoader.show();
                return;
        }
    }
}
