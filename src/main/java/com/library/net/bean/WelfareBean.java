package com.library.net.bean;

import java.util.List;

/**
 * A welfare task group of the money page, keyed by flag (SIGN, NEW_USER, WATCH_AD_COIN ...): its
 * steps, its progress and rewards; for the short-drama task also the dramas to watch.
 */
public class WelfareBean {

    public String flag;

    public String name;

    public List<TaskBean> taskList;

    public List<ShortBean> shortList;

    /**
     * Extra reward when every step is done.
     */
    public int extraNum;

    /**
     * Current progress (day, count, minute or meal slot, by flag).
     */
    public int extraProgress;

    /**
     * Progress needed for the whole group.
     */
    public int extraReached;

    public boolean isDone;

    public String rewardCash;

    public int rewardCoin;

    public int taskNum;

    public static class TaskBean {

        public int configId;

        /**
         * Day number of a sign-in step.
         */
        public int number;

        /**
         * Start hour of a meal step.
         */
        public int start;

        /**
         * Progress at which this step is reached.
         */
        public int taskNum;

        public int rewardNum;

        public boolean isDone;

        /**
         * Whether this step may be claimed now.
         */
        public boolean isReceive;

        public String name;

        public String cover;
    }

    public static class ShortBean {

        public int id;

        public String typeId;

        public String name;

        public String cover;
    }
}
