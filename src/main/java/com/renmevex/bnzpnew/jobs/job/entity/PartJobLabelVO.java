/*
 * Holds one label: a string id, logo, name, description, and an inner picture, target link and
 * title. All seven fields are strings that start as null and have plain accessors. The four inner
 * and description fields are declared after the accessors that use them, which Java permits.
 * toString quotes every value, so a null prints as 'null'.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PartJobLabelVO implements Serializable {
    /**
     * The id is a String, not a number, so ids must be compared with equals rather than ==.
     */
    private String labelId;
    private String logo;
    private String name;
    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInnerPic() {
        return innerPic;
    }

    public void setInnerPic(String innerPic) {
        this.innerPic = innerPic;
    }

    public String getInnerTargetUrl() {
        return innerTargetUrl;
    }

    public void setInnerTargetUrl(String innerTargetUrl) {
        this.innerTargetUrl = innerTargetUrl;
    }

    public String getInnerTitle() {
        return innerTitle;
    }

    public void setInnerTitle(String innerTitle) {
        this.innerTitle = innerTitle;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    private String innerPic;
    private String innerTargetUrl;
    private String innerTitle;
    private String labelDesc;

    /**
     * Prints all seven fields in declaration-independent order: id, logo and name first, then the
     * inner fields and labelDesc.
     */
    @Override
    public String toString() {
        return "PartJobLabelVO{" +
                "labelId='" + labelId + '\'' +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", innerPic='" + innerPic + '\'' +
                ", innerTargetUrl='" + innerTargetUrl + '\'' +
                ", innerTitle='" + innerTitle + '\'' +
                ", labelDesc='" + labelDesc + '\'' +
                '}';
    }
}
