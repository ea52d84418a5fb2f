package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The school in a resume; schoolType is HIGH_SCHOOL or COLLEGE.
 */
@Keep
public class SchoolEntity implements Serializable {
    private int schoolId;
    private String schoolName;
    private String schoolType;
    private int schoolTownId;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public int getSchoolTownId() {
        return schoolTownId;
    }

    public void setSchoolTownId(int schoolTownId) {
        this.schoolTownId = schoolTownId;
    }
}
