/*
 * Holds the app's feature switches as public boolean fields, plus indexTipImg, the one text field,
 * which sits beside indexTipEnabled.
 */
package com.library.net.bean;

/**
 * Feature switches of the app.
 */
public class SwitchConfig {

    public boolean smsEnabled;

    public boolean onekeyEnabled;

    public boolean wxEnabled;

    public boolean payWxEnabled;

    public boolean payAliEnabled;

    public boolean vipEnabled;

    public boolean welfareEnabled;

    public boolean indexPopupEnabled;

    public boolean indexTipEnabled;

    public String indexTipImg;

    public boolean indexSlipEnabled;
}
