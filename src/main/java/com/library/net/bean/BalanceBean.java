package com.library.net.bean;

/**
 * A withdrawal amount option.
 */
public class BalanceBean {

    public int id;

    public String withdrawalAmount;

    /**
     * 1 marks an option for new users.
     */
    public int isNew;

    public boolean isCheck;
}
