/*
 * Serializable holder for one top-level job classification: its enum text, numeric id, display
 * name and job count (kept as text), plus a selection flag with its own accessors.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so field names
 * stay as declared.
 */
@Keep
public class WorkFirstClassBean implements Serializable {
    private String classificationEnum;
    private int classificationId;
    private String classificationName;
    private String partJobCount;
    /**
     * Exposed as isSelected and setSelected; starts false.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPartJobCount() {
        return partJobCount;
    }

    public void setPartJobCount(String partJobCount) {
        this.partJobCount = partJobCount;
    }

    public String getClassificationEnum() {
        return classificationEnum;
    }

    public void setClassificationEnum(String classificationEnum) {
        this.classificationEnum = classificationEnum;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }
}
