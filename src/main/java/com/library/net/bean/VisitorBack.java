package com.library.net.bean;

/**
 * A visitor identity: its token and user id.
 */
public class VisitorBack {

    public String token;

    public int id;
}
