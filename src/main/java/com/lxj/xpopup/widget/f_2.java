package com.lxj.xpopup.widget;

/**
 * R8 interface that the app's merged {@code app.hub.MultiHandler} implements (it closes a drawer
 * popup); it declares nothing that the app calls through it.
 */
public interface f_2 {
}
