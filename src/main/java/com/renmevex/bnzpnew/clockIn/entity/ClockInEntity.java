/*
 * Serializable result of ClockInApi.ClockIn, which posts a field map to
 * activityCenter/punchCard/card. It has six fields with get/set pairs and no other logic, with the
 * same names and types as RepairClockInEntity.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 打卡后返回数据集合
 */
public class ClockInEntity implements Serializable {
    /**
     * 获得的奖励描述
     */
    private String awardDesc;
    /**
     * 描述信息
     */
    private String desc;
    /**
     * 连续打卡天数
     */
    private int keep;
    /**
     * 第几次打卡
     */
    private int no;
    /**
     * 是否获得奖励
     */
    private boolean reward;
    /**
     * Undocumented String; null unless set, as are awardDesc and desc.
     */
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

    /**
     * reward reads false when unset, so false also stands for a missing value.
     */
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
