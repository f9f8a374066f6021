package com.library.net.bean;

/**
 * A withdrawal order: 0 pending, 1 approved, 2 rejected (with a remark).
 */
public class BalanceDetailBean {

    public String amount;

    public String remark;

    public int status;

    public String time;
}
