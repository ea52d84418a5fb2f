package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A school of the school picker; schoolId 0 marks a row that cannot be picked.
 */
@Keep
public class SchoolClass implements Serializable {
    private int schoolId;
    private String name;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
