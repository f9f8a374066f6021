package com.library.net.bean;

/**
 * A tab with a label (type) and a value (classify), such as a sort order or a source.
 */
public class OtherTopBean {

    private String type;

    private String classify;

    private boolean selected;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
