/*
 * Holds hour, minute and seconds as strings and implements Parcelable, so an instance can be
 * written to and rebuilt from a Parcel, for example inside an Intent or Bundle.
 */
package com.obdatix.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描    述：  时分秒时间实体
 */
public class TimeEntity implements Parcelable {
    public String hour;
    public String minute;
    public String seconds;
    public TimeEntity(String hour, String minute, String seconds){
        this.hour = hour;
        this.minute = minute;
        this.seconds = seconds;
    }

    /**
     * Reads in the same order writeToParcel writes, hour, minute, seconds; changing one order
     * without the other swaps the values.
     */
    protected TimeEntity(Parcel in) {
        hour = in.readString();
        minute = in.readString();
        seconds = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hour);
        dest.writeString(minute);
        dest.writeString(seconds);
    }

    public static final Creator<TimeEntity> CREATOR = new Creator<TimeEntity>() {
        @Override
        public TimeEntity createFromParcel(Parcel in) {
            return new TimeEntity(in);
        }

        @Override
        public TimeEntity[] newArray(int size) {
            return new TimeEntity[size];
        }
    };
}
