package com.library.net.bean;

/**
 * A banner of the recommend page.
 */
public class RecommendBannerBack {

    public int id;

    public String name;

    public int sort;

    public String img;
}
