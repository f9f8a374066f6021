package com.library.net.bean;

/**
 * Request for a one-tap login auth token.
 */
public class TokenBean {

    public int durationSeconds;

    public String packageName;

    public String packageSign;

    public String platform;

    public String schemeCode;
}
