/*
 * Plain state of one episode button: its index and title, plus flags for locked and selected,
 * exposed through getters and setters.
 */
package com.library.net.bean;

/**
 * An episode button of the episode picker.
 */
public class CountBean {

    public int index;

    public String title;

    public boolean isLock;

    public boolean isSelect;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
