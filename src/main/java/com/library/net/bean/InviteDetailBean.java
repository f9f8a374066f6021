package com.library.net.bean;

/**
 * A team member (level 1 direct, 2 indirect) or an income record (ADD or SUB).
 */
public class InviteDetailBean {

    public String nickName;

    public String cover;

    public String title;

    public String amount;

    public int level;

    public String operationEnum;

    public String time;
}
