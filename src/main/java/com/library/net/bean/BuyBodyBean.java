package com.library.net.bean;

/**
 * Order to unlock one episode or the whole series of a short drama.
 */
public class BuyBodyBean {

    public int shortId;

    public boolean allUnlock;

    public String episodeIndex;

    /**
     * WECHAT or ALI.
     */
    public String payTypeEnum;
}
