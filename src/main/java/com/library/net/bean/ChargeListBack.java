package com.library.net.bean;

/**
 * A paid order: a VIP plan, or an unlock of episodes.
 */
public class ChargeListBack {

    public String amount;

    public String payAmount;

    /**
     * ALI or WECHAT.
     */
    public String payMethod;

    public String payName;

    public String vipName;

    public String shortName;

    public int shortSubIndex;

    public boolean isAllUnlock;

    public String createTime;

    public String time;
}
