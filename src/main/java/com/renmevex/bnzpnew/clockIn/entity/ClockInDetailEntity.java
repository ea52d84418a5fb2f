/*
 * Declares the same 23 private fields, names and types as ClockInCardsEntity, but no constructor
 * beyond the default and no accessors, so its values can be filled or read only from inside the
 * class or through reflection.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 打卡详情实体数据
 */
public class ClockInDetailEntity implements Serializable {
    /**
     * 绿豆总数
     */
    private int allPaidGreenBeansCount;
    /**
     * 开始时间
     */
    private int beginTimeStamp;
    /**
     * 用来获得补签次数
     */
    private int canUseCount;
    /**
     * 打卡信息
     */
    private CardPunchBean cardPunchVO;
    /**
     * 用来获得当前已参与人数
     */
    private int currentPaidManNum;
    /**
     * 是否结束
     */
    private boolean expired;
    /**
     * 是否首次领取补签卡
     */
    private boolean firstGetReissue;
    /**
     * 连续打卡天数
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
     * 打卡总人数
     */
    private int punchManNum;
    /**
     * 打卡天数
     */
    private int punchNum;
    /**
     * Undocumented here; ClockInCardsEntity documents its same-named field as the clock-in status.
     */
    private int punchStatus;
    private String punchStatusDesc;
    /**
     * 用来获得补签次数
     */
    private int reissueCount;
    /**
     * Undocumented here; matches ClockInCardsEntity.reissueStatus in name and type.
     */
    private int reissueStatus;
    /**
     * 是否提醒打卡
     */
    private boolean remind;
    /**
     * 是否领奖
     */
    private boolean reward;
    /**
     * 用来判断是否打开提醒开关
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
     * 补签状态
     */
    private int unSignStatus;
    /**
     * 补签等待时间的截止时间
     */
    private int waitingStamp;
}
