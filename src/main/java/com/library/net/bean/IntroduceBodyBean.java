package com.library.net.bean;

/**
 * Request of a title's introduction.
 */
public class IntroduceBodyBean {

    public int id;

    public String typeId;
}
