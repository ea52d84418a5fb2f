package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A coded option from the server: key is the code sent back, chinese the label shown.
 * selected is local state of the list showing it.
 */
@Keep
public class ChineseMode implements Serializable {
    private String chinese;
    private String key;
    private boolean selected;

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
