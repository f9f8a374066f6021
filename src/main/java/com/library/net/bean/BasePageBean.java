package com.library.net.bean;

/**
 * Page request: page number (from 1), page size and an optional condition.
 */
public class BasePageBean {

    public int pageNum;

    public int pageSize;

    public ConditionBean condition;

    public static class ConditionBean {

        /**
         * List kind of the income and invite pages.
         */
        public int type;

        /**
         * List mode of the short-video feed.
         */
        public int mode;
    }
}
