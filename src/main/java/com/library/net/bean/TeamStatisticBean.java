package com.library.net.bean;

/**
 * Team totals: members, members today, performance and income.
 */
public class TeamStatisticBean {

    public String total;

    public String todayTotal;

    public String performance;

    public String performanceTotal;

    public String totalCoin;

    public String totalIncome;
}
