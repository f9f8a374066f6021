package com.library.net.bean;

/**
 * Profile change; fields left null stay unchanged.
 */
public class UpdateUserInfoBean {

    public String nickName;

    public String avatar;

    public String birthday;

    /**
     * "0" male, "1" female.
     */
    public String sex;
}
