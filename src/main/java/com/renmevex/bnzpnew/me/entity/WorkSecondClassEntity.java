/*
 * Second-level classification entry with level, id, description, logo, name, a parentId, a
 * partJobCount, a degree value and an isSelected flag; @Keep stops the shrinker from removing or
 * renaming the class.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class WorkSecondClassEntity implements Serializable {

    public int classLevel;
    public int classificationId;
    public String classifyDesc;
    public String logo;
    /**
     * Starts as an empty string, not null, so reads before any assignment get an empty string and
     * toString shows name=''.
     */
    public String name = "";
    public int parentId;
    public int partJobCount;
    public ChineseMode degree;
    public boolean isSelected;

    @Override
    public String toString() {
        return "WorkSecondClassEntity{" +
                "classLevel=" + classLevel +
                ", classificationId=" + classificationId +
                ", classifyDesc='" + classifyDesc + '\'' +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", parentId=" + parentId +
                ", partJobCount=" + partJobCount +
                ", degree=" + degree +
                ", isSelected=" + isSelected +
                '}';
    }
}
