/*
 * Holds a punch-card home-screen response: green-bean payment totals, punch and reissue counters,
 * int state codes, flags and the nested CardPunchBean activity record. Fields are set and read
 * through plain getters and setters with no checks on ranges or on the int state codes, so callers
 * must keep to the codes listed beside each field. It is Serializable, which also requires the
 * nested cardPunchVO to be serializable, as CardPunchBean is. toString lists all 23 fields for
 * logging.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import java.io.Serializable;

/**
 * @Description:首页数据bean
 */

public class ClockInCardsEntity implements Serializable {

    private int allPaidGreenBeansCount;//已付绿神豆数量
    /**
     * Held as an int, so whatever value is stored must fit the int range, at most 2147483647.
     */
    private int beginTimeStamp;
    /**
     * canUseCount and reissueCount are separate fields; this class does not keep them in step.
     */
    private int canUseCount;//可补卡次数
    /**
     * May be null when never set; the getter then returns null and toString prints null.
     */
    private CardPunchBean cardPunchVO;//打卡活动VO信息
    private int currentPaidManNum;//已支付人数
    private boolean expired;
    private boolean firstGetReissue;//是否首次领取补卡机会
    private int keep;//0：不暂停 1：暂停
    private int myPunchTimes;//我的打卡次数
    private int personGreenBeanCount;//应付绿神豆
    private int punchManNum;//首页头像栏 -打卡人数
    private int punchNum;//前端打卡状态，0：接受邀请状态 1：正常可以打卡状态
    private int punchStatus;//0：可打卡 1：不可打卡
    private String punchStatusDesc;//打卡状态描述
    private int reissueCount;
    private int reissueStatus;//补卡状态，0：正常待补卡 1：点击补卡 2：走邀请流程
    private boolean remind;//是否需要弹提示框
    private boolean reward;//是否中奖
    private boolean settingsNotice;//是否通知过期状态
    private int shareUserIdSelf;//该人邀请 第三次点击邀请进来 是否是同一个人矫正
    private int suspendDays;//需要暂停的天数
    private int unSignStatus;//可补卡状态，0：什么都没有 1：有可补卡次数 2：有可补卡天数
    /**
     * Also an int, so it shares the int range limit of beginTimeStamp.
     */
    private int waitingStamp;

    public int getAllPaidGreenBeansCount() {
        return allPaidGreenBeansCount;
    }

    public void setAllPaidGreenBeansCount(int allPaidGreenBeansCount) {
        this.allPaidGreenBeansCount = allPaidGreenBeansCount;
    }

    public int getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(int beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public int getCanUseCount() {
        return canUseCount;
    }

    public void setCanUseCount(int canUseCount) {
        this.canUseCount = canUseCount;
    }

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
     * Boolean getters use the is prefix, so bean-style tools see the properties expired,
     * firstGetReissue, remind, reward and settingsNotice.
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

    public int getUnSignStatus() {
        return unSignStatus;
    }

    public void setUnSignStatus(int unSignStatus) {
        this.unSignStatus = unSignStatus;
    }

    public int getWaitingStamp() {
        return waitingStamp;
    }

    public void setWaitingStamp(int waitingStamp) {
        this.waitingStamp = waitingStamp;
    }

    /**
     * Builds a one-line dump in declaration order; punchStatusDesc is wrapped in single quotes, so
     * a null shows as 'null', and cardPunchVO is rendered by its own toString, which for
     * CardPunchBean is Object's default.
     */
    @Override
    public String toString() {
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
