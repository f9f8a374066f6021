package com.library.net.bean;

/**
 * Request of a title's detail, at one episode and one source.
 */
public class DetailBodyBean {

    public int id;

    public String typeId;

    public String userId;

    public int source;

    /**
     * Zero-based episode index; empty lets the server pick (the last watched, else the first).
     */
    public String episodeIndex;

    public String episodeId;

    /**
     * Source (player) id; empty lets the server pick.
     */
    public String playerId;
}
