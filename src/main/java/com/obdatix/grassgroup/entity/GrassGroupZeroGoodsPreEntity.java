/*
 * Holds an image, a remaining time, a message, a start time and day and time display strings for a
 * zero-buy entry. Fields are parceled in declaration order.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassGroupZeroGoodsPreEntity implements Parcelable {

    public String headImg;
    /**
     * Unlike GrassGroupZeroGoodsEntity, remainingTime is a String here, parceled with readString
     * and writeString, so values need converting to move between the two classes.
     */
    public String remainingTime;
    public String showMsg;
    public long startTime;
    public String showDay;
    public String showTime;

    public GrassGroupZeroGoodsPreEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes. startTime is the only long, fourth in
     * sequence, and must stay between showMsg and showDay on both sides.
     */
    protected GrassGroupZeroGoodsPreEntity(Parcel in) {
        headImg = in.readString();
        remainingTime = in.readString();
        showMsg = in.readString();
        startTime = in.readLong();
        showDay = in.readString();
        showTime = in.readString();
    }

    public static final Creator<GrassGroupZeroGoodsPreEntity> CREATOR = new Creator<GrassGroupZeroGoodsPreEntity>() {
        @Override
        public GrassGroupZeroGoodsPreEntity createFromParcel(Parcel in) {
            return new GrassGroupZeroGoodsPreEntity(in);
        }

        @Override
        public GrassGroupZeroGoodsPreEntity[] newArray(int size) {
            return new GrassGroupZeroGoodsPreEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headImg);
        dest.writeString(remainingTime);
        dest.writeString(showMsg);
        dest.writeLong(startTime);
        dest.writeString(showDay);
        dest.writeString(showTime);
    }
}
