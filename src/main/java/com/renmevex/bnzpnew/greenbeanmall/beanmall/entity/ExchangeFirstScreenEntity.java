/*
 * Holds the exchange home-screen response: login and sign-in state, server time, notice lines,
 * bean score, sign-in title and count, avatar URLs and daily tasks, all reached through getters
 * and setters, with a toString for logging.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import java.io.Serializable;
import java.util.List;

public class ExchangeFirstScreenEntity implements Serializable{
    /**
     * 用户是否登录
     */
    private boolean logined;
    /**
     * 当前服务器时间(返回毫秒时间戳)
     */
    private long nowTime;
    /**
     * 用户签到时间 格式为： time + "_" + userId;
     */
    private String signInTime;
    /**
     * 用户是否签到
     */
    private boolean sign;
    /**
     * 近期兑换好物的公告
     */
    private List<String> notices;
    /**
     * 绿豆总数 格式为 绿豆数量_用户id
     */
    private String score;
    /**
     * 用户签到天数
     */
    private String signTitle;
    /**
     * 用户连签天数
     */
    private String signCount;
    /**
     * 头像
     */
    private List<String> headImgs;
    /**
     * 热门任务
     */
    private List<ExchangeDailyEntity> everyDayTask;

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    /**
     * A millisecond timestamp needs a long, since current values are near 1.7 trillion, far past
     * the int maximum of 2147483647.
     */
    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Returns the combined string unsplit; the caller takes the time from the part before the
     * underscore.
     */
    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it alter this entity.
     */
    public List<ExchangeDailyEntity> getEveryDayTask() {
        return everyDayTask;
    }

    public void setEveryDayTask(List<ExchangeDailyEntity> everyDayTask) {
        this.everyDayTask = everyDayTask;
    }

    public List<String> getHeadImgs() {
        return headImgs;
    }

    public void setHeadImgs(List<String> headImgs) {
        this.headImgs = headImgs;
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    /**
     * Returns the raw combined string; to get the bean count a caller splits it at the underscore,
     * so "350_42" gives 350 beans.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    /**
     * Counts arrive as strings, so numeric use needs parsing, which fails on non-numeric text.
     */
    public String getSignCount() {
        return signCount;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }

    /**
     * Lists fields in declaration order; the lists print through List.toString, so everyDayTask
     * shows each ExchangeDailyEntity through its own toString.
     */
    @Override
    public String toString() {
        return "ExchangeFirstScreenEntity{" +
                "logined=" + logined +
                ", nowTime=" + nowTime +
                ", signInTime='" + signInTime + '\'' +
                ", sign=" + sign +
                ", notices=" + notices +
                ", score='" + score + '\'' +
                ", signTitle='" + signTitle + '\'' +
                ", signCount='" + signCount + '\'' +
                ", headImgs=" + headImgs +
                ", everyDayTask=" + everyDayTask +
                '}';
    }
}
