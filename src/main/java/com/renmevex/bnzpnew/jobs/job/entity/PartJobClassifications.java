/*
 * Describes one classification: a numeric id, a parentId, a description, a logo, a name, and a
 * list of SecondClassifications children, each behind a plain getter and setter. Because it is
 * Serializable, writing an instance out also requires SecondClassifications to be serializable.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import java.io.Serializable;
import java.util.List;

public class PartJobClassifications implements Serializable {

    /**
     * classificationId : 5
     * classifyDesc :
     * logo :
     * name : 促销导购
     */

    private int classificationId;
    private String classifyDesc;
    private String logo;
    private String name;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from an unset parent.
     */
    private int parentId;
    /**
     * Null until set rather than empty, so callers that iterate it must handle null as well as an
     * empty list.
     */
    private List<SecondClassifications> secondClassifications;


    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassifyDesc(String classifyDesc) {
        this.classifyDesc = classifyDesc;
    }

    public String getClassifyDesc() {
        return classifyDesc;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSecondClassifications(List<SecondClassifications> secondClassifications) {
        this.secondClassifications = secondClassifications;
    }

    public List<SecondClassifications> getSecondClassifications() {
        return secondClassifications;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getParentId() {
        return parentId;
    }
}
