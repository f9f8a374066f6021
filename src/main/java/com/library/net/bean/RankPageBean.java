package com.library.net.bean;

/**
 * Page request of a ranking of one type.
 */
public class RankPageBean {

    public int pageNum;

    public int pageSize;

    public ConditionBean condition;

    public static class ConditionBean {

        public String typeId;
    }
}
