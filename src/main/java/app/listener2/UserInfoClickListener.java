/*
 * Click handler for the user-info screen. It closes the screen, requests permission group 12,
 * submits the profile, or opens the gender or birth-date popup. Both popups are built with
 * identical PopupConfig settings: dismiss on back or outside touch, focus requested, and the night
 * text colour for the navigation bar. The config is attached to popupInfo before show(), so the
 * popup uses it when shown.
 */
package app.listener2;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.permission.PermissionManager;

import popup.PopupConfig;

import app.ui.BaseClickListener;

public final class UserInfoClickListener extends BaseClickListener {

    public final int action;
    public final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {//主页个人信息界面=>退出
                activity.finish();
                return;
            }
            case 1: {
                // Request code 12 and the callback code 8 are handed on unchanged.
                PermissionManager.getInstance().requestPermissions(activity, 12, new com.lxj.xpopup.util.SharedCallback(activity, 8));
                return;
            }
            case 2: {
                UserInfoActivity.submitUserInfo(activity);
                return;
            }
            case 3: {//选择性别
                PopupConfig config = new PopupConfig();
                Boolean enabled = Boolean.TRUE;
                config.autoDismiss = enabled;
                config.atView = null;
                config.animator = null;
                // This 0 is overwritten a few lines below, so the colour from the resource is the
                // one that takes effect.
                config.navigationBarColor = 0;
                config.requestFocus = true;
                config.dismissOnBackPressed = enabled;
                config.dismissOnTouchOutside = enabled;
                config.navigationBarColor = activity.getColor(R.color.main_text_color_night);
                // The activity goes in twice, once as its own type and once as the Context.
                BasePopupView popupView = new GenderPickerPopup(activity, activity);
                popupView.popupInfo = config;
                popupView.show();
                return;
            }
            default: {//选择生日
                PopupConfig config = new PopupConfig();
                Boolean enabled = Boolean.TRUE;
                config.autoDismiss = enabled;
                config.atView = null;
                config.animator = null;
                config.navigationBarColor = 0;
                config.requestFocus = true;
                config.dismissOnBackPressed = enabled;
                config.dismissOnTouchOutside = enabled;
                config.navigationBarColor = activity.getColor(R.color.main_text_color_night);
                // Type 0 selects the birth-date wheel in that popup. The activity is its host and
                // its Context.
                BasePopupView popupView = new BirthPickerOrMovieDetailPopup(activity, activity, 0);
                popupView.popupInfo = config;
                popupView.show();
            }
        }
    }
}
