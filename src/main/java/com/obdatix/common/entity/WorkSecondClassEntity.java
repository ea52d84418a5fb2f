package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Second-level part-time job classification. selected is local state.
 */
@Keep
public class WorkSecondClassEntity implements Serializable {
    private int classificationId;
    private int classLevel;
    private String name;
    private boolean selected;

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public int getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(int classLevel) {
        this.classLevel = classLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
