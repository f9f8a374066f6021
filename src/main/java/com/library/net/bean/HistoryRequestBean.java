package com.library.net.bean;

/**
 * Watch record of a title: the episode name, the source and the seconds watched.
 */
public class HistoryRequestBean {

    public int id;

    public String typeId;

    public String episode;

    public int playerId;

    public int watchDuration;
}
