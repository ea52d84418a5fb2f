package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 一条打卡心情
 */
public class MoodResultEntity implements Serializable {
    /**
     * 心情内容
     */
    private String emotion;
    /**
     * 打卡时间
     */
    private String createTime;
    /**
     * 图片地址，多张以英文逗号分隔
     */
    private String imagesUrls;

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImagesUrls() {
        return imagesUrls;
    }

    public void setImagesUrls(String imagesUrls) {
        this.imagesUrls = imagesUrls;
    }
}
