package com.renmevex.bnzpnew.me.entity;

import android.support.annotation.Keep;

/**
 * One credit score record: reason, date, remark (the change) and its colour code (1 red, 2 blue,
 * other grey).
 */
@Keep
public class CreditListResp {
    private String reason;
    private String recordDate;
    private String remark;
    private int color;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
