package com.library.net.bean;

/**
 * Feedback (content, phone, picture) or cooperation request (content, name, phone, type).
 */
public class FeedBackBody {

    public String content;

    public String img;

    public String name;

    public String phone;

    public int type;
}
