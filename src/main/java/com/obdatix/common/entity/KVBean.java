package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A key/value option from the server (sort rule, clearing form, company type...): key is the
 * code sent back, value the label shown. selected is local state of the list showing it.
 */
@Keep
public class KVBean implements Serializable {
    private String key;
    private String value;
    private boolean selected;

    public KVBean() {
    }

    public KVBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
