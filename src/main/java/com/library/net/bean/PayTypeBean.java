package com.library.net.bean;

/**
 * A pay method offered in the pay dialog.
 */
public class PayTypeBean {

    public String type;

    public boolean checked;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
