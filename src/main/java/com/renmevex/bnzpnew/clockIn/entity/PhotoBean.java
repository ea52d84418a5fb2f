/*
 * Serializable result of ClockInApi.requestUploadHealthImage, with public fields and a toString.
 */
package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;

/**
 * 图片上传实体类
 */
public class PhotoBean implements Serializable {
    /**
     * Fixing the version id keeps serialized instances readable after compatible edits; changing
     * it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6551245121251451L;
    /**
     * 图片id
     */
    public Integer userImageId = 0;
    /**
     * 小图
     */
    public String imageMin = "";
    /**
     * 大图
     */
    public String imageMax = "";
    /**
     * 原图
     */
    public String bigImage;

    @Override
    public String toString() {
        // imageMin and imageMax start non-null, but bigImage starts null, so a fresh instance
        // prints bigImage='null'.
        return "PhotoBean{" +
                "userImageId=" + userImageId +
                ", imageMin='" + imageMin + '\'' +
                ", imageMax='" + imageMax + '\'' +
                ", bigImage='" + bigImage + '\'' +
                '}';
    }
}
