/*
 * Holds one selectable area as a filter option. It is passed between Android components through a
 * Parcel and is shown through IFilterEntity by its name, with its id as the key.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AreasEntity implements Parcelable, IFilterEntity {
    /**
     * areaId : 8
     * townId : 3
     * areaName : 海珠区
     */

    private int areaId;
    private int townId;
    private String areaName;

    /**
     * Reads fields in the order writeToParcel writes them: areaId, townId, then areaName. Changing
     * the order on one side alone misaligns every later field.
     */
    protected AreasEntity(Parcel in) {
        areaId = in.readInt();
        townId = in.readInt();
        areaName = in.readString();
    }

    public static final Creator<AreasEntity> CREATOR = new Creator<AreasEntity>() {
        @Override
        public AreasEntity createFromParcel(Parcel in) {
            return new AreasEntity(in);
        }

        @Override
        public AreasEntity[] newArray(int size) {
            return new AreasEntity[size];
        }
    };

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public int getTownId() {
        return townId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public AreasEntity(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeInt(townId);
        dest.writeString(areaName);
    }

    @Override
    public String showTxt() {
        return areaName;
    }

    /**
     * Keys the option by areaId alone, so the sample area 8 yields "8"; townId plays no part in
     * the filter key.
     */
    @Override
    public String getFilterKey() {
        return String.valueOf(areaId);
    }
}
