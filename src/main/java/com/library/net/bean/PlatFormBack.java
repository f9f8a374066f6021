package com.library.net.bean;

/**
 * Platform information: share link, customer service and filing.
 */
public class PlatFormBack {

    public String shareUrl;

    public String shareImg;

    public String customer;

    public String customerImg;

    /**
     * 0 shows the customer-service page, otherwise customerUrl is opened.
     */
    public int customerType;

    public String customerUrl;

    public String filing;

    public String filingUrl;

    public String rankImg;
}
