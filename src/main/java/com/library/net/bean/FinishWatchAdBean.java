package com.library.net.bean;

/**
 * Claim of the watch-ad welfare task.
 */
public class FinishWatchAdBean {

    public int adId;
}
