package com.library.net.bean;

/**
 * An agent level: its condition (0 invites, 1 VIP plan, 2 both) and its commission rates.
 */
public class TeamLeveBean {

    public String name;

    public int condition;

    public int inviteMin;

    public int inviteMax;

    public int vipId;

    public String vipName;

    public String caseOneRate;

    public String caseTwoRate;

    public String coinOneRate;
}
