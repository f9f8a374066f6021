package com.library.net.bean;

/**
 * A hot search word.
 */
public class HotSearchBack {

    public String value;
}
