/*
 * Request body filled through its setters: the title id, its type id and the action flag.
 */
package com.library.net.bean;

/**
 * Collect (1) or un-collect (0) of a title.
 */
public class CollectRequestBean {

    public int id;

    public String typeId;

    public int action;

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
