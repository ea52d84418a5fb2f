/*
 * Carries two typed goods lists and an int flag through Android Parcels. The Parcel constructor
 * and writeToParcel must handle the fields in the same order, so a field added to one needs the
 * matching step in the other.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GrassGroupZeroGoodsWrapperEntity implements Parcelable {

    public List<GrassGroupZeroGoodsEntity> begin;
    public List<GrassGroupZeroGoodsPreEntity> soon;
    public int sign;

    public GrassGroupZeroGoodsWrapperEntity(){}

    protected GrassGroupZeroGoodsWrapperEntity(Parcel in) {
        // Reads in exactly the order writeToParcel writes: begin, soon, then sign. Any mismatch
        // would misread every later value in the stream.
        begin = in.createTypedArrayList(GrassGroupZeroGoodsEntity.CREATOR);
        soon = in.createTypedArrayList(GrassGroupZeroGoodsPreEntity.CREATOR);
        sign = in.readInt();
    }

    /**
     * Lets the framework rebuild single instances and sized arrays from a Parcel.
     */
    public static final Creator<GrassGroupZeroGoodsWrapperEntity> CREATOR = new Creator<GrassGroupZeroGoodsWrapperEntity>() {
        @Override
        public GrassGroupZeroGoodsWrapperEntity createFromParcel(Parcel in) {
            return new GrassGroupZeroGoodsWrapperEntity(in);
        }

        @Override
        public GrassGroupZeroGoodsWrapperEntity[] newArray(int size) {
            return new GrassGroupZeroGoodsWrapperEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a marker, so createTypedArrayList gives back null
        // rather than an empty list.
        dest.writeTypedList(begin);
        dest.writeTypedList(soon);
        dest.writeInt(sign);
    }
}
