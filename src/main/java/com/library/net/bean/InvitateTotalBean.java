package com.library.net.bean;

/**
 * What the user earned from invites: coins and cash.
 */
public class InvitateTotalBean {

    public int coinTotal;

    public String cashTotal;
}
