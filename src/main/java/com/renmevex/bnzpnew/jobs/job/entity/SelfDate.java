package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A month shown in the calendar: year, zero-based month, day, days in the month and blank cells before its first day.
 */
@Keep
public class SelfDate implements Serializable {
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mDayLength;
    private int mExtraDay;

    public int getmYear() {
        return mYear;
    }

    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    public int getmDay() {
        return mDay;
    }

    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    public int getmDayLength() {
        return mDayLength;
    }

    public void setmDayLength(int mDayLength) {
        this.mDayLength = mDayLength;
    }

    public int getmExtraDay() {
        return mExtraDay;
    }

    public void setmExtraDay(int mExtraDay) {
        this.mExtraDay = mExtraDay;
    }
}
