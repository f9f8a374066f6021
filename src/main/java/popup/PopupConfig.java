package popup;

import android.view.View;

import com.lxj.xpopup.core.PopupInfo;

/**
 * The settings given to a popup through popupInfo. The popup acts on the PopupInfo fields; some
 * call sites write the same settings under the other names below, which applySettings() puts onto
 * those fields when the popup shows. Kept as written, as no popup here can show them: title,
 * content, callback, listener, onDismissListener, animator and animationConfig (only ever written
 * null), showTitle and showClose (the layouts fix these), useDefaultColor (a light navigation
 * bar, which the popup does not draw), darkMode and darkTheme.
 */
public class PopupConfig extends PopupInfo {
    public Boolean hasShadow;
    public Boolean hasShadowBackground;
    public Boolean cancelable;
    public Boolean isCancelable;
    public View anchorView;
    public View attachedView;
    public Object title;
    public Object content;
    public Object callback;
    public Object listener;
    public Object onDismissListener;
    public Object animator;
    public Object animationConfig;
    public int color;
    public int buttonColor;
    public int backgroundColor;
    public boolean useDefaultColor;
    public Boolean dismissOnTouch;
    public Boolean showTitle;
    public Boolean showClose;
    public boolean darkMode;
    public boolean darkTheme;

    @Override
    protected void applySettings() {
        if (hasShadow != null) {
            hasShadowBg = hasShadow;
        }
        if (hasShadowBackground != null) {
            hasShadowBg = hasShadowBackground;
        }
        if (cancelable != null) {
            dismissOnBackPressed = cancelable;
        }
        if (isCancelable != null) {
            dismissOnBackPressed = isCancelable;
        }
        if (dismissOnTouch != null) {
            dismissOnTouchOutside = dismissOnTouch;
        }
        if (anchorView != null) {
            atView = anchorView;
        }
        if (attachedView != null) {
            atView = attachedView;
        }
        if (buttonColor != 0) {
            navigationBarColor = buttonColor;
        }
        if (backgroundColor != 0) {
            navigationBarColor = backgroundColor;
        }
        if (color != 0) {
            navigationBarColor = color;
        }
    }
}
