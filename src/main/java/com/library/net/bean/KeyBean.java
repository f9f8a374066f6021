package com.library.net.bean;

import com.google.gson.annotations.SerializedName;

public class KeyBean {

    /**
     * Gson fills this from the JSON field "key" and leaves it null when that field is absent.
     */
    @SerializedName("key")
    public String key;

    @Override
    public String toString() {
        return "KeyBean{" +
                "key='" + key + '\'' +
                '}';
    }
}
