/*
 * Parcelable holder for one custom web page entry; the no-arg constructor is for filling it
 * through setters, and the parcel constructor is used only by CREATOR.
 */
package com.obdatix.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描    述：  自定义h5 实体参数
 */

public class WebEntity implements Parcelable {
    /**
     * backGroundUrl h5的背景图
     * showed h5是否已展示
     * targetUrl h5的跳转链接
     */

    private String backGroundUrl;
    private boolean showed;
    private String targetUrl;
    /**
     * Read order must match writeToParcel exactly: backGroundUrl, then showed, then targetUrl; any
     * mismatch shifts every later value.
     */
    protected WebEntity(Parcel in) {
        backGroundUrl = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        showed = in.readByte() != 0;
        targetUrl = in.readString();
    }

    public WebEntity() {

    }

    /**
     * Required by Parcelable; rebuilds each instance through the parcel constructor and creates
     * typed arrays for batch reads.
     */
    public static final Creator<WebEntity> CREATOR = new Creator<WebEntity>() {
        @Override
        public WebEntity createFromParcel(Parcel in) {
            return new WebEntity(in);
        }

        @Override
        public WebEntity[] newArray(int size) {
            return new WebEntity[size];
        }
    };

    public String getBackGroundUrl() {
        return backGroundUrl;
    }

    public void setBackGroundUrl(String backGroundUrl) {
        this.backGroundUrl = backGroundUrl;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backGroundUrl);
        dest.writeByte((byte) (showed ? 1 : 0));
        dest.writeString(targetUrl);
    }
}
