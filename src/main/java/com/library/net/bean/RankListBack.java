/*
 * SharedListCallback kind 19 copies id, movieId, typeId, name and cover into a VideoBack to open
 * the detail.
 */
package com.library.net.bean;

/**
 * A title in a ranking.
 */
public class RankListBack {

    public int id;

    public String movieId;

    public String typeId;

    public String name;

    public String cover;

    public String desc;

    public String area;

    public String year;

    public String type;
}
