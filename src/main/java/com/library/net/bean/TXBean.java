package com.library.net.bean;

/**
 * Withdrawal request: the id of the chosen amount option.
 */
public class TXBean {

    public int withdrawalConfigId;
}
