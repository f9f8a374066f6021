package com.library.net.bean;

/**
 * Praise, collect and share counts of a title, and whether this user praised and collected it.
 */
public class PraiseBack {

    public int movieId;

    public String typeId;

    public int total;

    public boolean isPraise;

    public boolean isCollect;

    public int collectNum;

    public int shareNum;
}
