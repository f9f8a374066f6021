package com.library.net.bean;

/**
 * The latest app version.
 */
public class VersionBack {

    /**
     * Version code of the latest version.
     */
    public int veriosnNum;

    public String versionName;

    public int isUpdate;

    public int isForce;

    public String loadUrl;
}
