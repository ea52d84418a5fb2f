package com.renmevex.bnzpnew.homepage.newpeople.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.KVBean;

import java.io.Serializable;

/**
 * 用户学历信息: school type and education type as key/value options, the school, its town, the
 * major and the start year; userEducationId names the record when it is modified. The texts the
 * form shows start empty, not null, as the form reads their length.
 */
@Keep
public class UserEduBean implements Serializable {

    private String userEducationId;
    private KVBean schoolType;
    private KVBean educationType;
    private String schoolId;
    private String schoolName = "";
    private String major = "";
    private String startYear = "";
    private String townId;
    private String townName = "";

    public String getUserEducationId() {
        return userEducationId;
    }

    public void setUserEducationId(String userEducationId) {
        this.userEducationId = userEducationId;
    }

    public KVBean getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(KVBean schoolType) {
        this.schoolType = schoolType;
    }

    public KVBean getEducationType() {
        return educationType;
    }

    public void setEducationType(KVBean educationType) {
        this.educationType = educationType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}
