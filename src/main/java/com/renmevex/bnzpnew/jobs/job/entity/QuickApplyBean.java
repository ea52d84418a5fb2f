/*
 * Holds the result of an apply request: apply ids, boxed flags and a blackTime value, counters of
 * allowed and remaining applications, and contact fields. Getters and setters pass values through
 * unchanged, and toString renders most fields for logging.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import java.io.Serializable;

/**
 * 报名返回
 */
public class QuickApplyBean implements Serializable{
    /**
     * A boxed Long that starts at 0L, but setPartJobApplyId(null) is accepted. After that,
     * assigning getPartJobApplyId() to a long throws NullPointerException on unboxing.
     */
    private Long partJobApplyId = 0L;//兼职报名id
    private Long partJobAdvanceApplyId = 0L;
    /**
     * A boxed Boolean with no default, so it is null until set. Writing if (getHasRemuse()) throws
     * NullPointerException in that case, and the same holds for practiceRemuse and
     * userAuthenticate.
     */
    private Boolean hasRemuse;//兼职黑名单
    private Boolean practiceRemuse;
    private Boolean userAuthenticate;//实名认证
    /**
     * A boxed Integer that stays null when never set, unlike the int counters below, which read 0.
     */
    private Integer blackTime;  //黑名单拉黑截止时间（用于弹框提示）
    /**
     * Defaults to an empty string, so toString prints successPage='' for a fresh instance.
     */
    private String successPage ="";

    private String remindAddResume;//引导完善的按钮文案，为空则是不引导
    private int authApply; //认证过得用户能报的次数
    private int registerApply; //非认证过的用户能报的次数
    /**
     * A plain int with no check against authApply, registerApply or resumrApply; the class never
     * computes it from them.
     */
    private int remainingApplyCount; //剩余可报名次数
    private int resumrApply; //完善简历过的用户能报的次数
    private int greenBeans; //绿豆
    private int secondStatus;   //二级弹框状态:0--不展示 1--展示第二弹框
    /**
     * contactWay, contactNo and tips are public fields with no accessors and do not appear in
     * toString; greenBeans is also left out of it.
     */
    public int contactWay;//聯繫方式
    public String contactNo;//聯繫方式

    public String tips;


    public int getSecondStatus() {
        return secondStatus;
    }

    public void setSecondStatus(int secondStatus) {
        this.secondStatus = secondStatus;
    }

    public Long getPartJobApplyId() {
        return partJobApplyId;
    }

    public void setPartJobApplyId(Long partJobApplyId) {
        this.partJobApplyId = partJobApplyId;
    }

    public Long getPartJobAdvanceApplyId() {
        return partJobAdvanceApplyId;
    }

    public void setPartJobAdvanceApplyId(Long partJobAdvanceApplyId) {
        this.partJobAdvanceApplyId = partJobAdvanceApplyId;
    }

    public Boolean getHasRemuse() {
        return hasRemuse;
    }

    public void setHasRemuse(Boolean hasRemuse) {
        this.hasRemuse = hasRemuse;
    }

    public Boolean getPracticeRemuse() {
        return practiceRemuse;
    }

    public void setPracticeRemuse(Boolean practiceRemuse) {
        this.practiceRemuse = practiceRemuse;
    }

    public Boolean getUserAuthenticate() {
        return userAuthenticate;
    }

    public void setUserAuthenticate(Boolean userAuthenticate) {
        this.userAuthenticate = userAuthenticate;
    }

    public Integer getBlackTime() {
        return blackTime;
    }

    public void setBlackTime(Integer blackTime) {
        this.blackTime = blackTime;
    }

    public String getSuccessPage() {
        return successPage;
    }

    public void setSuccessPage(String successPage) {
        this.successPage = successPage;
    }

    public String getRemindAddResume() {
        return remindAddResume;
    }

    public void setRemindAddResume(String remindAddResume) {
        this.remindAddResume = remindAddResume;
    }

    public int getAuthApply() {
        return authApply;
    }

    public void setAuthApply(int authApply) {
        this.authApply = authApply;
    }

    public int getRegisterApply() {
        return registerApply;
    }

    public void setRegisterApply(int registerApply) {
        this.registerApply = registerApply;
    }

    public int getRemainingApplyCount() {
        return remainingApplyCount;
    }

    public void setRemainingApplyCount(int remainingApplyCount) {
        this.remainingApplyCount = remainingApplyCount;
    }

    public int getResumrApply() {
        return resumrApply;
    }

    public void setResumrApply(int resumrApply) {
        this.resumrApply = resumrApply;
    }

    public int getGreenBeans() {
        return greenBeans;
    }

    public void setGreenBeans(int greenBeans) {
        this.greenBeans = greenBeans;
    }

    @Override
    public String toString() {
        // Concatenation prints boxed nulls as the text null, so a fresh instance shows
        // hasRemuse=null, blackTime=null and partJobApplyId=0. String fields are wrapped in single
        // quotes.
        return "QuickApplyBean{" +
                "partJobApplyId=" + partJobApplyId +
                ", partJobAdvanceApplyId=" + partJobAdvanceApplyId +
                ", hasRemuse=" + hasRemuse +
                ", practiceRemuse=" + practiceRemuse +
                ", userAuthenticate=" + userAuthenticate +
                ", blackTime=" + blackTime +
                ", successPage='" + successPage + '\'' +
                ", remindAddResume='" + remindAddResume + '\'' +
                ", authApply=" + authApply +
                ", registerApply=" + registerApply +
                ", remainingApplyCount=" + remainingApplyCount +
                ", resumrApply=" + resumrApply +
                ", secondStatus=" + secondStatus +
                '}';
    }
}
