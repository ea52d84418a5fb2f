/*
 * Describes one row in the user's order list, mixing int ids and status codes with strings for
 * display. Fields are parceled in declaration order, ints with writeInt and strings with
 * writeString.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassGroupOrderEntity implements Parcelable {

    /**
     * orderId, rewardIncr and orderStatus are primitive ints, so they read as 0 when never set.
     */
    public int orderId;
    public String title;
    public String headImg;
    public String orderNum;
    public String reward;
    public String rewardToShow;
    public int rewardIncr;
    public String rewardIncrToShow;
    public int orderStatus;
    public String orderStatusToShow;
    public String orderTime;
    public String rewardTime;
    public String statusToShow;

    public GrassGroupOrderEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes. Each readInt must line up with a writeInt,
     * because reading a string where an int was written shifts every later field.
     */
    protected GrassGroupOrderEntity(Parcel in) {
        orderId = in.readInt();
        title = in.readString();
        headImg = in.readString();
        orderNum = in.readString();
        reward = in.readString();
        rewardToShow = in.readString();
        rewardIncr = in.readInt();
        rewardIncrToShow = in.readString();
        orderStatus = in.readInt();
        orderStatusToShow = in.readString();
        orderTime = in.readString();
        rewardTime = in.readString();
        statusToShow = in.readString();
    }

    public static final Creator<GrassGroupOrderEntity> CREATOR = new Creator<GrassGroupOrderEntity>() {
        @Override
        public GrassGroupOrderEntity createFromParcel(Parcel in) {
            return new GrassGroupOrderEntity(in);
        }

        @Override
        public GrassGroupOrderEntity[] newArray(int size) {
            return new GrassGroupOrderEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the protected constructor's sequence.
        dest.writeInt(orderId);
        dest.writeString(title);
        dest.writeString(headImg);
        dest.writeString(orderNum);
        dest.writeString(reward);
        dest.writeString(rewardToShow);
        dest.writeInt(rewardIncr);
        dest.writeString(rewardIncrToShow);
        dest.writeInt(orderStatus);
        dest.writeString(orderStatusToShow);
        dest.writeString(orderTime);
        dest.writeString(rewardTime);
        dest.writeString(statusToShow);
    }
}
