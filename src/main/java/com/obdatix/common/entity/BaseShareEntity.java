/*
 * Serializable holder for the two share image URLs, with only plain getters and setters and no
 * validation or defaults, so unset URLs are null.
 */
package com.obdatix.common.entity;

import java.io.Serializable;

/**
 * 分享参数实体类
 */
public class BaseShareEntity implements Serializable {
    /**
     * 分享微信小程序需要的小程序二维码
     */
    private String miniCodeUrl;
    /**
     * 背景
     */
    private String bgUrl;

    public String getMiniCodeUrl() {
        return miniCodeUrl;
    }

    public void setMiniCodeUrl(String miniCodeUrl) {
        this.miniCodeUrl = miniCodeUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

}
