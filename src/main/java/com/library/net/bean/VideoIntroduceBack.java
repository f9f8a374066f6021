/*
 * Carries a title's introduction as public text fields; watch is the only int field among them.
 */
package com.library.net.bean;

/**
 * Introduction of a title.
 */
public class VideoIntroduceBack {

    public String name;

    public String cover;

    public String introduce;

    public String classify;

    public String filings;

    public String director;

    public String star;

    public String score;

    public int watch;

    public String area;

    public String year;
}
