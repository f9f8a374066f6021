/*
 * Stand-in for XPopup's PopupPosition (com.lxj.xpopup, not served by any registry here): the side a
 * drawer popup opens from, with the constant the app's code uses.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right
}
