package com.obdatix.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One extra of a push message's target: its key, its value as text, and the type to put it in the
 * intent as ("int", "double", "boolean", "long", anything else a string).
 */
@Keep
public class ValueBean implements Serializable {
    private String key;
    private String value;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
