package com.library.net.bean;

/**
 * The coin rate of one day (coins per yuan).
 */
public class CoinPriceBean {

    public float coinRatioAmount;

    /**
     * yyyy-MM-dd
     */
    public String date;
}
