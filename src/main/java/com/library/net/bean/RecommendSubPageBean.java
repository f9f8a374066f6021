package com.library.net.bean;

/**
 * Page request whose condition is the id of a recommend section.
 */
public class RecommendSubPageBean {

    public int pageNum;

    public int pageSize;

    public int condition;
}
