/*
 * Serializable practice record. Every string starts empty and the id starts at 0, so a fresh
 * instance holds no null text.
 */
package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PracticeBean implements Serializable {

    public String endTime = "";
    public String enterpriseName = "";
    public String positionName = "";
    public String practiceDesc = "";
    public String startTime = "";
    public String practiceType = "";
    public long userSchoolPracticeId = 0;
}
