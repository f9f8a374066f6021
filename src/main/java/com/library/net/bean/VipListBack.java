/*
 * Holds one VIP plan: price as text, length in days.
 */
package com.library.net.bean;

/**
 * A VIP plan.
 */
public class VipListBack {

    public int id;

    public String name;

    public String price;

    public int days;

    public boolean isChecked;
}
