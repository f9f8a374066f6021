/*
 * Stand-in for XPopup's BottomListPopupView (com.lxj.xpopup, not served by any registry here): the
 * app's code only dismisses one, so it is a bottom popup like the others.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

public class BottomListPopupView extends BottomPopupView {
    public BottomListPopupView(Context context) {
        super(context);
    }
}
