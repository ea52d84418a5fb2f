/*
 * Serializable entry for one past sign-up: an int application id, countdown and creation-time
 * strings, and the WorkBean for the job. It has only plain getters and setters, and the strings
 * and the job are null until set.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SignHistoryBean implements Serializable {
    /**
     * Stored as int, unlike the long partJobApplyId of SignBean and SignDetailBean.
     */
    private int partJobApplyId; //报名id
    private String countDown; //倒计时
    private String createTime;
    private WorkBean partJobVO;

    public int getPartJobApplyId() {
        return partJobApplyId;
    }

    public void setPartJobApplyId(int partJobApplyId) {
        this.partJobApplyId = partJobApplyId;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public WorkBean getPartJobVO() {
        return partJobVO;
    }

    public void setPartJobVO(WorkBean partJobVO) {
        this.partJobVO = partJobVO;
    }
}
