package com.library.net.bean;

/**
 * Account request: login, register, password reset and phone login.
 */
public class BaseRequestBean {

    public String userName;

    public String password;

    /**
     * Password repeated on register and reset.
     */
    public String command;

    public String phone;

    /**
     * SMS code.
     */
    public String code;
}
