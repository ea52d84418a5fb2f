/*
 * Top level of a two-level classification list: each entry has a level, id, description and name,
 * its WorkSecondClassEntity children and an isSelected flag; both classes implement Serializable,
 * which Java serialization of the nested list relies on.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class WorkFirstClassEntity implements Serializable {
    public int classLevel;
    public int classificationId;
    public String classifyDesc;
    public String name;
    /**
     * May be null; toString then prints null instead of failing.
     */
    public List<WorkSecondClassEntity> secondClassifications;
    public boolean isSelected;


    @Override
    public String toString() {
        return "WorkFirstClassEntity{" +
                "classLevel=" + classLevel +
                ", classificationId=" + classificationId +
                ", classifyDesc='" + classifyDesc + '\'' +
                ", name='" + name + '\'' +
                ", secondClassifications=" + secondClassifications +
                ", isSelected=" + isSelected +
                '}';
    }
}
