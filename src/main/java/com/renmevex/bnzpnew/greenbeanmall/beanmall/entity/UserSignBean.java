/*
 * Parcelable holder for sign-in display data: two image strings, a sign time string and two
 * counters. The counters are boxed Integers, so they can be null. writeToParcel and the Parcel
 * constructor handle the five fields in the same order.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSignBean implements Parcelable {
    private String backgroundImg;
    /**
     * Because these counts are Integer, getContinuousSign or getSignCount can return null.
     * Unboxing that result into an int throws a NullPointerException.
     */
    private Integer continuousSign;
    private String headImg;
    private Integer signCount;
    private String signTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundImg);
        // writeValue tags each value with its type, so a null Integer is written as a null marker.
        // writeInt has no way to express null.
        dest.writeValue(this.continuousSign);
        dest.writeString(this.headImg);
        dest.writeValue(this.signCount);
        dest.writeString(this.signTime);
    }

    public UserSignBean() {
    }

    protected UserSignBean(Parcel in) {
        this.backgroundImg = in.readString();
        // readValue returns Object, so the cast restores Integer. A null written by writeValue
        // comes back as null.
        this.continuousSign = (Integer) in.readValue(Integer.class.getClassLoader());
        this.headImg = in.readString();
        this.signCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.signTime = in.readString();
    }

    /**
     * ScoreBean's Parcel constructor reaches this CREATOR through readParcelable when it rebuilds
     * the nested userSign.
     */
    public static final Creator<UserSignBean> CREATOR = new Creator<UserSignBean>() {
        @Override
        public UserSignBean createFromParcel(Parcel source) {
            return new UserSignBean(source);
        }

        @Override
        public UserSignBean[] newArray(int size) {
            return new UserSignBean[size];
        }
    };

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public Integer getContinuousSign() {
        return continuousSign;
    }

    public void setContinuousSign(Integer continuousSign) {
        this.continuousSign = continuousSign;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
