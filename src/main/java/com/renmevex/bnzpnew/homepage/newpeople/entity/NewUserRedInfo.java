/*
 * Serializable holder for one tier of the new-user red-packet activity, filled from the info
 * endpoint, with its tier number, message, link, task ids, status, reward and date. @Keep stops
 * code shrinking from removing or renaming the class and its members.
 */
package com.renmevex.bnzpnew.homepage.newpeople.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 新人专区红包活动信息实体
 */
@Keep
public class NewUserRedInfo implements Serializable {

    /**
     * Expected to hold one of the RED_TYPE constants 1 to 4; nothing here checks it, and an unset
     * value stays 0, which matches no tier.
     */
    private int type;
    /**
     * 1表示第一阶梯红包活动
     */
    public static final int RED_TYPE_FIRST = 1;
    /**
     * 2表示第二阶梯红包活动
     */
    public static final int RED_TYPE_SECOND = 2;

    /**
     * 3表示第三阶梯红包活动
     */
    public static final int RED_TYPE_THIRD = 3;

    /**
     * 4表示第四阶梯红包活动
     */
    public static final int RED_TYPE_FOURTH = 4;

    private String msg;

    private String link;

    /**
     * Both task ids are 0 when never set.
     */
    private long taskId;

    private long taskApplyId;

    private int redStatus;

    /**
     * 奖励
     */
    private RedDetail redDetail;

    private String redDate;

    public String getRedDate() {
        return redDate;
    }

    public void setRedDate(String redDate) {
        this.redDate = redDate;
    }

    /**
     * Serializing an instance with a non-null reward also requires RedDetail to be serializable.
     */
    public RedDetail getRedDetail() {
        return redDetail;
    }

    public void setRedDetail(RedDetail redDetail) {
        this.redDetail = redDetail;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getTaskApplyId() {
        return taskApplyId;
    }

    public void setTaskApplyId(long taskApplyId) {
        this.taskApplyId = taskApplyId;
    }

}
