package com.library.net.bean;

/**
 * The user's last watched title.
 */
public class WatchRecordBack {

    public int movieId;

    public String typeId;

    public String name;

    public String cover;

    public String watchEpisode;

    public int totalEpisode;
}
