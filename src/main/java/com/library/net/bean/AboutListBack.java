package com.library.net.bean;

/**
 * An entry of the about page; flag names the article.
 */
public class AboutListBack {

    public String name;

    public String flag;
}
