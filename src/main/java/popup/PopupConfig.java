package popup;

import android.view.View;

import com.lxj.xpopup.core.PopupInfo;

/**
 * The settings given to a popup through popupInfo. The popup acts on the PopupInfo fields. Some
 * call sites write the same builder settings under the other names below; those values are kept
 * as written, and the popup does not read them.
 */
public class PopupConfig extends PopupInfo {
    public boolean hasShadow;
    public boolean hasShadowBackground;
    public Boolean cancelable;
    public boolean isCancelable;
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
    public boolean dismissOnTouch;
    public Boolean showTitle;
    public Boolean showClose;
    public boolean darkMode;
    public boolean darkTheme;
}
