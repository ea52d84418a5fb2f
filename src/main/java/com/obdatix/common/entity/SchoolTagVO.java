/*
 * Groups a list of SchoolClass entries under one school tag, giving the tag's text and its id,
 * which is kept as a String rather than a number. Serializable, @Keep holder with plain accessors
 * and no defaults, so unset fields stay null.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SchoolTagVO implements Serializable{
    private String schoolTag;
    private String schoolTagId;
    private List<SchoolClass> schools;

    public String getSchoolTag() {
        return schoolTag;
    }

    public void setSchoolTag(String schoolTag) {
        this.schoolTag = schoolTag;
    }

    public String getSchoolTagId() {
        return schoolTagId;
    }

    public void setSchoolTagId(String schoolTagId) {
        this.schoolTagId = schoolTagId;
    }

    public List<SchoolClass> getSchools() {
        return schools;
    }

    public void setSchools(List<SchoolClass> schools) {
        this.schools = schools;
    }
}
