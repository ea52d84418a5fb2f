/*
 * Holds one punch-card activity's display and sharing data (titles, banner, page and share URLs,
 * status, priority, punch count, expiry) as plain fields with getters and setters. It implements
 * Serializable because ClockInCardsEntity keeps an instance in its cardPunchVO field, and
 * serializing that outer entity needs every non-null field to be serializable too. No toString is
 * defined, so ClockInCardsEntity.toString prints this object in Object's default class-and-hash
 * form.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import java.io.Serializable;

public class CardPunchBean implements Serializable {

    private String bannerUrl;
    private String defaultEmotion;
    /**
     * Expiry is kept as a String, so any date comparison needs the caller to parse it first.
     */
    private String expiredTime;
    private int id;
    private String innerUrl;
    /**
     * keep is a String here, while ClockInCardsEntity has an int keep; the two are separate fields
     * and nothing here converts one into the other.
     */
    private String keep;
    private String mainTitle;
    private String pageUrl;
    private String pageZfbUrl;
    private int paidType;
    private int priority;
    /**
     * This punchNum belongs to the activity record and is a different field from the punchNum on
     * ClockInCardsEntity, which holds a front-end state code.
     */
    private int punchNum;
    private String punchShareTitle;
    private String shareTitle;
    private String shareUrl;
    private int status;
    private String subTitle;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getDefaultEmotion() {
        return defaultEmotion;
    }

    public void setDefaultEmotion(String defaultEmotion) {
        this.defaultEmotion = defaultEmotion;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInnerUrl() {
        return innerUrl;
    }

    public void setInnerUrl(String innerUrl) {
        this.innerUrl = innerUrl;
    }

    public String getKeep() {
        return keep;
    }

    public void setKeep(String keep) {
        this.keep = keep;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageZfbUrl() {
        return pageZfbUrl;
    }

    public void setPageZfbUrl(String pageZfbUrl) {
        this.pageZfbUrl = pageZfbUrl;
    }

    public int getPaidType() {
        return paidType;
    }

    public void setPaidType(int paidType) {
        this.paidType = paidType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPunchNum() {
        return punchNum;
    }

    public void setPunchNum(int punchNum) {
        this.punchNum = punchNum;
    }

    public String getPunchShareTitle() {
        return punchShareTitle;
    }

    public void setPunchShareTitle(String punchShareTitle) {
        this.punchShareTitle = punchShareTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
