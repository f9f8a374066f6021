/*
 * Runs one popup action, chosen by actionType, when initialize() is called. Types 0 and 1 build a
 * PopupConfig, hand it to a new TipDialogView that receives this task as its third argument, and
 * show the dialog. Every other type calls AppHolder.instance.refreshConfig with the stored
 * context. Every branch reads context, so it must be assigned before initialize() runs.
 */
package app.ui;

import android.content.Context;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppHolder;

import app.config.BaseConfigStore;
import app.cash.listeners.TipDialogView;
import popup.PopupConfig;

/**
 * Types 0 and 1 show TipDialogView variants 4 and 5 with identical settings. Every other type
 * checks for a new version on the context.
 */
public final class PopupActionTask extends BaseConfigStore {

    public final int actionType;
    public final PopupManager owner;
    /** The screen the popup shows on, set before the task is queued. */
    public Context context;

    /**
     * popupManager is kept as owner and i becomes actionType. Both are final, so a task always
     * runs the same branch.
     */
    public PopupActionTask(PopupManager popupManager, int i) {
        super(7);
        this.actionType = i;
        this.owner = popupManager;
    }

    @Override
    public final void initialize() {
        int i = 0;
        // Any value other than 0 and 1, including negatives, falls through to the default branch.
        switch (this.actionType) {
            case 0:
                PopupConfig commonPopupConfig = new PopupConfig();
                Boolean bool = Boolean.TRUE;
                commonPopupConfig.hasShadowBg = bool;
                commonPopupConfig.attachedView = null;
                commonPopupConfig.callback = null;
                commonPopupConfig.navigationBarColor = i;
                commonPopupConfig.lightNavigationBar = true;
                commonPopupConfig.dismissOnBackPressed = bool;
                // Back press closes the dialog, but a tap outside it does not.
                commonPopupConfig.dismissOnTouchOutside = Boolean.FALSE;
                // context must have been set before the task was queued.
                Context context = this.context;
                // This replaces the 0 and true set above: the navigation bar takes the night main
                // color from the context and a non-light style. A null context throws a
                // NullPointerException here.
                commonPopupConfig.navigationBarColor = context.getColor(R.color.main_color_night);
                commonPopupConfig.lightNavigationBar = false;
                commonPopupConfig.hasShadowBg = bool;
                // Variant 4 is the only difference from case 1, which passes 5.
                TipDialogView tipDialogView = new TipDialogView(4, context, this);
                tipDialogView.popupInfo = commonPopupConfig;
                tipDialogView.show();
                break;
            case 1:
                PopupConfig commonPopupConfig2 = new PopupConfig();
                Boolean bool2 = Boolean.TRUE;
                commonPopupConfig2.hasShadowBg = bool2;
                commonPopupConfig2.attachedView = null;
                commonPopupConfig2.callback = null;
                commonPopupConfig2.navigationBarColor = i;
                commonPopupConfig2.lightNavigationBar = true;
                commonPopupConfig2.dismissOnBackPressed = bool2;
                commonPopupConfig2.dismissOnTouchOutside = Boolean.FALSE;
                Context context2 = this.context;
                commonPopupConfig2.navigationBarColor = context2.getColor(R.color.main_color_night);
                commonPopupConfig2.lightNavigationBar = false;
                commonPopupConfig2.hasShadowBg = bool2;
                TipDialogView tipDialogView2 = new TipDialogView(5, context2, this);
                tipDialogView2.popupInfo = commonPopupConfig2;
                tipDialogView2.show();
                break;
            default:
                // The second argument is always false from this task.
                AppHolder.instance.refreshConfig(this.context, false);
                break;
        }
    }
}
