/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served by any registry here): the settings
 * of one popup, with the fields the app's code sets. BasePopupView acts on them when it shows.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** Dims the activity behind the popup. */
    public Boolean hasShadowBg = true;
    /** Colour of the dimmed background; 0 uses the default dimming. */
    public int shadowBgColor;
    public Boolean dismissOnBackPressed = true;
    public Boolean dismissOnTouchOutside = true;
    /** A confirm popup closes after its button was clicked. */
    public boolean autoDismiss = true;
    /** Places the popup just below this view instead of at its usual place. */
    public View atView;
    public int maxWidth;
    public int maxHeight;
    /** Fixed height of the popup content; 0 wraps the content. */
    public int popupHeight;
    /** Side a drawer opens from; null is the left side. */
    public PopupPosition popupPosition;
    /** Colour of the navigation bar while the popup shows; 0 keeps the activity's. */
    public int navigationBarColor;
    public boolean lightNavigationBar;
    /** The popup takes the focus while it shows. */
    public boolean requestFocus = true;
    /** Kept as set: this stand-in shows popups without drag gestures or animations. */
    public boolean enableDrag = true;
    public Object customAnimator;
    /** Kept as set: this stand-in calls no popup callback. */
    public Object popupCallback;

    /** Called by show() before the popup acts on these settings; a subclass fills them in here. */
    protected void applySettings() {
    }
}
