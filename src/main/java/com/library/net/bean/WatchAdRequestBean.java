package com.library.net.bean;

/**
 * Report of a reward ad watched in the player.
 */
public class WatchAdRequestBean {

    public int adConfigId;

    public String adId;

    public int userAction;
}
