package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A user accepted for a job.
 */
@Keep
public class WinnerEntity implements Serializable {
    private String name;
    private String schoolName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
