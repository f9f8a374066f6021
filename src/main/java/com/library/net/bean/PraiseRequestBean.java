package com.library.net.bean;

/**
 * Praise (1) or un-praise (0) of an episode.
 */
public class PraiseRequestBean {

    public int id;

    public String typeId;

    public int action;

    public int episodeIndex;

    public int source;
}
