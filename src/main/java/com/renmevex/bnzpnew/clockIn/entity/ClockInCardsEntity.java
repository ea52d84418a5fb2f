/*
 * Serializable record of one user's state in one clock-in card: counts, flags, timestamps and a
 * nested CardPunchBean, each with a get/set pair, plus a toString that lists every field.
 * ClockInApi returns it as a list from getClockinCards and getClockInList, and singly from
 * GetClockInDetailData; ClockinDetailZipEntity and DetailAndRewardEntity both wrap it. It has the
 * same 23 field names and types as ClockInDetailEntity, which keeps no accessors.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 我的打卡-实体bean
 */
public class ClockInCardsEntity implements Serializable {
    /**
     * 累计产生多少绿豆
     */
    private int allPaidGreenBeansCount;
    /**
     * 开始时间
     */
    private int beginTimeStamp;
    /**
     * 可用补签次数
     */
    private int canUseCount;
    /**
     * 详情-打卡信息
     */
    private CardPunchBean cardPunchVO;
    /**
     * 已打卡人数
     */
    private int currentPaidManNum;
    /**
     * 是否结束（true:已结束）
     */
    private boolean expired;
    /**
     * 是否首次领取补签卡
     */
    private boolean firstGetReissue;
    /**
     * 连续打卡时长
     */
    private int keep;
    /**
     * 我的累计打卡次数
     */
    private int myPunchTimes;
    /**
     * 我的累计打卡绿豆
     */
    private int personGreenBeanCount;
    /**
     * 目标打卡人数
     */
    private int punchManNum;
    /**
     * 总打卡天数
     */
    private int punchNum;
    /**
     * 打卡状态
     */
    private int punchStatus;
    /**
     * 打卡文字提示内容
     */
    private String punchStatusDesc;
    /**
     * 未用补签次数
     */
    private int reissueCount;
    /**
     * 补签状态
     */
    private int reissueStatus;
    /**
     * 是否提醒打卡（true-提醒）
     */
    private boolean remind;
    /**
     * 是否领奖（true-已领取）
     */
    private boolean reward;
    /**
     * 是否打开提醒开关（true-已开启）
     */
    private boolean settingsNotice;
    /**
     * 拉新活动id
     */
    private int shareUserIdSelf;
    /**
     * 间断天数
     */
    private int suspendDays;
    /**
     * 是否补签中
     */
    private int unSignStatus;
    /**
     * 等待补签时间
     */
    private int waitingStamp;

    public int getAllPaidGreenBeansCount() {
        return allPaidGreenBeansCount;
    }

    public void setAllPaidGreenBeansCount(int allPaidGreenBeansCount) {
        this.allPaidGreenBeansCount = allPaidGreenBeansCount;
    }

    /**
     * beginTimeStamp is an int, so it holds values up to 2147483647: enough for a count of seconds
     * since the epoch, not for milliseconds, which would need a long.
     */
    public int getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(int beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    /**
     * canUseCount and reissueCount are separate ints with no link kept between them; setting one
     * never changes the other.
     */
    public int getCanUseCount() {
        return canUseCount;
    }

    public void setCanUseCount(int canUseCount) {
        this.canUseCount = canUseCount;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through the result show up in
     * this entity; it is null unless set.
     */
    public CardPunchBean getCardPunchVO() {
        return cardPunchVO;
    }

    public void setCardPunchVO(CardPunchBean cardPunchVO) {
        this.cardPunchVO = cardPunchVO;
    }

    public int getCurrentPaidManNum() {
        return currentPaidManNum;
    }

    public void setCurrentPaidManNum(int currentPaidManNum) {
        this.currentPaidManNum = currentPaidManNum;
    }

    /**
     * expired and the other boolean fields read false when unset, so false also covers a missing
     * value.
     */
    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isFirstGetReissue() {
        return firstGetReissue;
    }

    public void setFirstGetReissue(boolean firstGetReissue) {
        this.firstGetReissue = firstGetReissue;
    }

    /**
     * keep is an int here but a String in CardPunchBean and SignResultEntity, so the two must be
     * converted before comparing.
     */
    public int getKeep() {
        return keep;
    }

    public void setKeep(int keep) {
        this.keep = keep;
    }

    public int getMyPunchTimes() {
        return myPunchTimes;
    }

    public void setMyPunchTimes(int myPunchTimes) {
        this.myPunchTimes = myPunchTimes;
    }

    public int getPersonGreenBeanCount() {
        return personGreenBeanCount;
    }

    public void setPersonGreenBeanCount(int personGreenBeanCount) {
        this.personGreenBeanCount = personGreenBeanCount;
    }

    public int getPunchManNum() {
        return punchManNum;
    }

    public void setPunchManNum(int punchManNum) {
        this.punchManNum = punchManNum;
    }

    public int getPunchNum() {
        return punchNum;
    }

    public void setPunchNum(int punchNum) {
        this.punchNum = punchNum;
    }

    /**
     * punchStatus is stored as a raw int with punchStatusDesc as its text; the class keeps no
     * check that the two agree.
     */
    public int getPunchStatus() {
        return punchStatus;
    }

    public void setPunchStatus(int punchStatus) {
        this.punchStatus = punchStatus;
    }

    public String getPunchStatusDesc() {
        return punchStatusDesc;
    }

    public void setPunchStatusDesc(String punchStatusDesc) {
        this.punchStatusDesc = punchStatusDesc;
    }

    public int getReissueCount() {
        return reissueCount;
    }

    public void setReissueCount(int reissueCount) {
        this.reissueCount = reissueCount;
    }

    public int getReissueStatus() {
        return reissueStatus;
    }

    public void setReissueStatus(int reissueStatus) {
        this.reissueStatus = reissueStatus;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public boolean isSettingsNotice() {
        return settingsNotice;
    }

    public void setSettingsNotice(boolean settingsNotice) {
        this.settingsNotice = settingsNotice;
    }

    public int getShareUserIdSelf() {
        return shareUserIdSelf;
    }

    public void setShareUserIdSelf(int shareUserIdSelf) {
        this.shareUserIdSelf = shareUserIdSelf;
    }

    public int getSuspendDays() {
        return suspendDays;
    }

    public void setSuspendDays(int suspendDays) {
        this.suspendDays = suspendDays;
    }

    /**
     * unSignStatus and reissueStatus are independent int codes; neither setter touches the other.
     */
    public int getUnSignStatus() {
        return unSignStatus;
    }

    public void setUnSignStatus(int unSignStatus) {
        this.unSignStatus = unSignStatus;
    }

    /**
     * waitingStamp has the same int limit of 2147483647 as beginTimeStamp.
     */
    public int getWaitingStamp() {
        return waitingStamp;
    }

    public void setWaitingStamp(int waitingStamp) {
        this.waitingStamp = waitingStamp;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation in field order. Strings are quoted, so a null
        // punchStatusDesc prints as 'null', and cardPunchVO uses CardPunchBean's inherited
        // Object.toString, giving its class name and hash, or null. A fresh instance prints
        // allPaidGreenBeansCount=0, cardPunchVO=null, expired=false, punchStatusDesc='null' and so
        // on.
        return "ClockInCardsEntity{" +
                "allPaidGreenBeansCount=" + allPaidGreenBeansCount +
                ", beginTimeStamp=" + beginTimeStamp +
                ", canUseCount=" + canUseCount +
                ", cardPunchVO=" + cardPunchVO +
                ", currentPaidManNum=" + currentPaidManNum +
                ", expired=" + expired +
                ", firstGetReissue=" + firstGetReissue +
                ", keep=" + keep +
                ", myPunchTimes=" + myPunchTimes +
                ", personGreenBeanCount=" + personGreenBeanCount +
                ", punchManNum=" + punchManNum +
                ", punchNum=" + punchNum +
                ", punchStatus=" + punchStatus +
                ", punchStatusDesc='" + punchStatusDesc + '\'' +
                ", reissueCount=" + reissueCount +
                ", reissueStatus=" + reissueStatus +
                ", remind=" + remind +
                ", reward=" + reward +
                ", settingsNotice=" + settingsNotice +
                ", shareUserIdSelf=" + shareUserIdSelf +
                ", suspendDays=" + suspendDays +
                ", unSignStatus=" + unSignStatus +
                ", waitingStamp=" + waitingStamp +
                '}';
    }
}
