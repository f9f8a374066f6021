package com.library.net.bean;

/**
 * An article (agreement, policy, help text) as HTML.
 */
public class ProtocolBack {

    public String content;
}
