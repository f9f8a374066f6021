/*
 * RxJava consumer for the version-check response that first hides the loading dialog and then acts
 * only on code 200. It compares the server's veriosnNum with the installed versionCode: when the
 * server is newer and isUpdate is 1 it shows the update popup (OnClickHandler), which back and
 * outside touches cannot close when the update is forced. When the server is not newer and
 * showWhenLatest is set, it shows a type 3 TipDialogView instead. Any other response code only
 * hides the loading dialog.
 */
package com.weltatra.ztdh.app.base;

import android.content.Context;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.VersionBack;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;

import app.cash.listeners.TipDialogView;

import io.reactivex.functions.Consumer;

import apm.util.LoadingDialog;

import popup.PopupConfig;

public final class VersionCheckConsumer implements Consumer {
    public final AppGlobals owner;
    public final Context context;
    /**
     * Lets a caller get feedback when the app is already current.
     */
    public final boolean showWhenLatest;

    public VersionCheckConsumer(AppGlobals owner, Context context, boolean showWhenLatest) {
        this.owner = owner;
        this.context = context;
        this.showWhenLatest = showWhenLatest;
    }

    @Override
    public final void accept(Object obj) {
        Context context = this.context;
        BaseResponse it = (BaseResponse) obj;
        AppGlobals this_ = this.owner;

        // Runs for every response, including non-200 codes.
        LoadingDialog.hideLoading();
        if (it.getCode() == 200) {
            VersionBack versionBack = (VersionBack) it.getData();
            int versionCode = versionBack.veriosnNum;
            int localVersionCode;
            // A lookup failure sets the local version to -1, so any server version of 0 or more
            // counts as newer; for example, 5 against -1 offers the update.
            try {
                localVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                localVersionCode = -1;
            }
            // Equal versions fall to the "latest" branch.
            if (versionCode > localVersionCode) {
                // A newer version with isUpdate other than 1 shows nothing.
                if (versionBack.isUpdate == 1 && context != null) {
                    PopupConfig config = new PopupConfig();
                    Boolean bool = Boolean.TRUE;
                    config.dismissOnBackPressed = bool;
                    config.dismissOnTouchOutside = bool;
                    config.autoDismiss = bool;
                    config.atView = null;
                    config.popupCallback = null;
                    config.navigationBarColor = 0;
                    config.lightNavigationBar = true;

                    // A forced update (isForce non-zero) sets both flags to false, so the popup
                    // can only be closed from its own buttons; isForce 0 leaves both true.
                    config.dismissOnBackPressed = (versionBack.isForce == 0);
                    config.dismissOnTouchOutside = (versionBack.isForce == 0);
                    config.navigationBarColor = context.getColor(R.color.main_color_night);
                    config.lightNavigationBar = false;
                    config.autoDismiss = true;

                    BasePopupView onClickHandler = new OnClickHandler(context, versionBack, context);
                    onClickHandler.popupInfo = config;
                    onClickHandler.show();
                }
            } else if (this.showWhenLatest) {
                PopupConfig config = new PopupConfig();
                Boolean bool = Boolean.TRUE;
                config.autoDismiss = bool;
                config.atView = null;
                config.popupCallback = null;
                config.navigationBarColor = 0;
                config.lightNavigationBar = true;

                config.dismissOnBackPressed = bool;
                config.dismissOnTouchOutside = bool;
                config.navigationBarColor = context.getColor(R.color.main_color_night);
                config.lightNavigationBar = false;
                config.autoDismiss = true;
                // The owner is passed to the tip dialog, which is shown only when the caller asked
                // for it.
                BasePopupView tipDialogView = new TipDialogView(3, context, this_);
                tipDialogView.popupInfo = config;
                tipDialogView.show();
            }
        }
    }
}
