package com.library.net.bean;

/**
 * A search suggestion.
 */
public class SearchTipsBack {

    public String value;
}
