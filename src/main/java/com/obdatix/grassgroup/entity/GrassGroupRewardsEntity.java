/*
 * Describes one income record by pay day, year and month, with display strings, a status and a
 * flag for whether the year is shown. Fields are parceled in declaration order.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassGroupRewardsEntity implements Parcelable {

    public int incomeId;
    public String payDay;
    public String payDayToShow;
    public String year;
    public String month;
    public String monthToShow;
    public String amountToShow;
    public String status;
    public String statusToShow;
    public boolean showYear;//判断是否显示年

    public GrassGroupRewardsEntity() {
    }

    /**
     * The read order must match writeToParcel exactly, ending with the showYear byte.
     */
    protected GrassGroupRewardsEntity(Parcel in) {
        incomeId = in.readInt();
        payDay = in.readString();
        payDayToShow = in.readString();
        year = in.readString();
        month = in.readString();
        monthToShow = in.readString();
        amountToShow = in.readString();
        status = in.readString();
        statusToShow = in.readString();
        // showYear travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        showYear = in.readByte() != 0;
    }

    public static final Creator<GrassGroupRewardsEntity> CREATOR = new Creator<GrassGroupRewardsEntity>() {
        @Override
        public GrassGroupRewardsEntity createFromParcel(Parcel in) {
            return new GrassGroupRewardsEntity(in);
        }

        @Override
        public GrassGroupRewardsEntity[] newArray(int size) {
            return new GrassGroupRewardsEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(incomeId);
        dest.writeString(payDay);
        dest.writeString(payDayToShow);
        dest.writeString(year);
        dest.writeString(month);
        dest.writeString(monthToShow);
        dest.writeString(amountToShow);
        dest.writeString(status);
        dest.writeString(statusToShow);
        // Encodes the boolean as 1 or 0 to match the != 0 test in the constructor.
        dest.writeByte((byte) (showYear ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
