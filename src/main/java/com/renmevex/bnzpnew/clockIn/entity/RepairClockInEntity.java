/*
 * Serializable result of ClockInApi.RepairClockIn, which posts cardPunchId to
 * activityCenter/punchCard/reissue. Its six fields and get/set pairs match ClockInEntity in name
 * and type, and it has no other logic.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 补签-实体bean
 */
public class RepairClockInEntity implements Serializable {
    private String awardDesc;
    private String desc;
    /**
     * 连续打卡时长
     */
    private int keep;
    /**
     * no has no doc here; ClockInEntity documents the same int field as which clock-in this is.
     */
    private int no;
    /**
     * Defaults to false, so false also covers a missing value.
     */
    private boolean reward;
    private String successPicUrl;

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getKeep() {
        return keep;
    }

    public void setKeep(int keep) {
        this.keep = keep;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public String getSuccessPicUrl() {
        return successPicUrl;
    }

    public void setSuccessPicUrl(String successPicUrl) {
        this.successPicUrl = successPicUrl;
    }
}
