package com.library.net.bean;

/**
 * A banner of the recommend page.
 */
public class RecommendBannerBack {

    /**
     * Id of the title the banner opens.
     */
    public int id;

    /**
     * Type of that title (its prefix picks the detail screen).
     */
    public String typeId;

    public String name;

    public int sort;

    public String img;
}
