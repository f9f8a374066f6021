package com.library.net.bean;

/**
 * Page request of the category filter and the rankings.
 */
public class CheckTypePageBean {

    public int pageNum;

    public int pageSize;

    public ConditionBean condition;

    public static class ConditionBean {

        public String typeId;

        /**
         * Sort order: NEWEST, POPULARITY, COLLECT or HOT.
         */
        public String sreecnTypeEnum;

        public String region;

        public String year;

        public String classify;
    }
}
