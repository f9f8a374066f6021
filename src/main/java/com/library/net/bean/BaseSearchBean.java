package com.library.net.bean;

/**
 * Page request of a search by keyword within one type.
 */
public class BaseSearchBean {

    public int pageNum;

    public int pageSize;

    public ConditionBean condition;

    public static class ConditionBean {

        public String typeId;

        public String value;
    }
}
