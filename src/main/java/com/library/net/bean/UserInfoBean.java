package com.library.net.bean;

/**
 * The signed-in user (a visitor has userType 0).
 */
public class UserInfoBean {

    public int id;

    public String userName;

    public String nickName;

    public String avatar;

    public String phonenumber;

    /**
     * "0" male, "1" female.
     */
    public String sex;

    public String birthday;

    /**
     * Cash balance in yuan, as text.
     */
    public String balance;

    /**
     * Coins.
     */
    public int goldBalance;

    public int userType;

    public int isVip;

    /**
     * Days of VIP left.
     */
    public int vipExpire;

    public boolean isBindAli;
}
