/*
 * Plain serializable holder of 21 values for one card's settings, with a get/set pair per field
 * and no logic of its own. ClockInCardsEntity and ClockInDetailEntity each nest one as
 * cardPunchVO, so it must stay Serializable for Java serialization of those entities to succeed.
 * It declares no toString, so ClockInCardsEntity.toString prints it in Object's
 * class-name-and-hash form.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 我的打卡详情数据实体
 */
public class CardPunchBean implements Serializable {
    /**
     * 详情背景图
     */
    private String bannerUrl;
    /**
     * 默认心情
     */
    private String defaultEmotion;
    /**
     * 过期时间
     */
    private String expiredTime;
    /**
     * 主键id
     */
    private int id;
    /**
     * Undocumented link field, kept as received and reachable only through getInnerUrl and
     * setInnerUrl.
     */
    private String innerUrl;
    /**
     * 保留时长
     */
    private String keep;
    /**
     * 打卡名称
     */
    private String mainTitle;
    /**
     * 页面内容
     */
    private String pageUrl;
    /**
     * 阿里页面内容
     */
    private String pageZfbUrl;
    /**
     * 是否付费
     */
    private int paidType;
    /**
     * 排序
     */
    private int priority;
    /**
     * 打卡次数
     */
    private int punchNum;
    /**
     * 分享标题
     */
    private String punchShareTitle;
    /**
     * 补签分享url图
     */
    private String reissueShareImage;
    /**
     * 补签分享标题
     */
    private String reissueShareTitle;
    /**
     * 补签分享链接地址
     */
    private String reissueShareUrl;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享地址
     */
    private String shareUrl;
    /**
     * 状态
     */
    private int status;
    /**
     * 描述内容
     */
    private String subTitle;
    /**
     * 小程序地址
     */
    private String wechatMiniAppUrl;

    /**
     * The three reissue share accessors cover fields that CardPunchVO lacks, so data moved between
     * the two classes loses them unless they are copied by hand.
     */
    public String getReissueShareUrl() {
        return reissueShareUrl;
    }

    public void setReissueShareUrl(String reissueShareUrl) {
        this.reissueShareUrl = reissueShareUrl;
    }

    public String getReissueShareTitle() {
        return reissueShareTitle;
    }

    public void setReissueShareTitle(String reissueShareTitle) {
        this.reissueShareTitle = reissueShareTitle;
    }

    public String getReissueShareImage() {
        return reissueShareImage;
    }

    public void setReissueShareImage(String reissueShareImage) {
        this.reissueShareImage = reissueShareImage;
    }

    /**
     * wechatMiniAppUrl is the fourth field absent from CardPunchVO; like every String here it
     * reads null when never set.
     */
    public String getWechatMiniAppUrl() {
        return wechatMiniAppUrl;
    }

    public void setWechatMiniAppUrl(String wechatMiniAppUrl) {
        this.wechatMiniAppUrl = wechatMiniAppUrl;
    }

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

    /**
     * Unset int fields, id included, read 0, so a 0 here cannot be told apart from a missing
     * value.
     */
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

    /**
     * keep is a String here, while ClockInCardsEntity and ClockInEntity hold keep as an int, so
     * comparing them needs a parse such as Integer.parseInt, which throws NumberFormatException on
     * null or non-numeric text.
     */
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

    /**
     * paidType is a plain int code; this class attaches no meaning or range check to the value it
     * stores.
     */
    public int getPaidType() {
        return paidType;
    }

    public void setPaidType(int paidType) {
        this.paidType = paidType;
    }

    /**
     * priority is stored as given; the class neither sorts nor compares by it.
     */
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

    /**
     * setStatus stores any int without validation, and the meaning of each code is not defined in
     * this class.
     */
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
