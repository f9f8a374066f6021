package com.library.net.bean;

/**
 * Page request whose condition is the id of a recommend section.
 */
public class BasePageBean2 {

    public int pageNum;

    public int pageSize;

    public int condition;
}
