package com.library.net.bean;

/**
 * A title recommended beside a detail page.
 */
public class VideoDetailRecommendBack {

    public String movieId;

    public String typeId;

    public String name;

    public String cover;
}
