package com.lxj.xpopup.widget;

/**
 * R8 interface that the app's merged {@code app.hub.MultiHandler} implements; it declares nothing
 * that the app calls through it.
 */
public interface h_2 {
}
