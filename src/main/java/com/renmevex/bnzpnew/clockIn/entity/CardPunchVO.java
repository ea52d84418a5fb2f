/*
 * Serializable holder of 17 of the values CardPunchBean carries, with the same names and types,
 * minus the three reissue share fields and wechatMiniAppUrl. Each field has a get/set pair and
 * there is no other logic.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * Being Serializable with only String and int fields, an instance serializes without further work;
 * any field added must itself be serializable.
 */
public class CardPunchVO implements Serializable {
  private String bannerUrl;
  private String defaultEmotion;
  private String expiredTime;
  /**
   * id reads 0 when unset, like every int field here, so 0 doubles as missing.
   */
  private int id;
  private String innerUrl;
  /**
   * keep is a String, matching CardPunchBean but not the int keep of ClockInCardsEntity.
   */
  private String keep;
  private String mainTitle;
  private String pageUrl;
  private String pageZfbUrl;
  private int paidType;
  private int priority;
  private int punchNum;
  private String punchShareTitle;
  private String shareTitle;
  private String shareUrl;
  private int status;
  private String subTitle;

  /**
   * Getters return the stored references as is; String values are immutable, so callers cannot
   * change this object through them.
   */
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

  /**
   * setStatus accepts any int; no range or code check is made.
   */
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
