package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * First-level part-time job classification with its second-level ones. selected is local state.
 */
@Keep
public class WorkFirstClassEntity implements Serializable {
    private int classificationId;
    private int classLevel;
    private String name;
    private List<WorkSecondClassEntity> secondClassifications;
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

    public List<WorkSecondClassEntity> getSecondClassifications() {
        return secondClassifications;
    }

    public void setSecondClassifications(List<WorkSecondClassEntity> secondClassifications) {
        this.secondClassifications = secondClassifications;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
