package com.library.net.bean;

/**
 * Order of a VIP plan.
 */
public class OpenVipBean {

    public String payTypeEnum;

    public int vipId;
}
