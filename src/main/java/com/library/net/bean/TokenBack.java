package com.library.net.bean;

/**
 * Auth token of the one-tap login SDK.
 */
public class TokenBack {

    public String Model;
}
