/*
 * Describes one zero-buy product: display prices, an int start flag, remaining and start times
 * held as longs, a message and a sold count. It parcels them in an order that differs from the
 * declarations, with title last on both sides.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassGroupZeroGoodsEntity implements Parcelable {

    public String couponPriceToShow;
    public String headImg;
    /**
     * isStart and soldCount are ints, carried with readInt and writeInt.
     */
    public int isStart;
    public String itemId;
    public String title;
    public String originPriceToShow;
    public String promoPriceToShow;
    public String qtsCommissionTotalToShow;
    /**
     * remainingTime and startTime use readLong and writeLong, so their full 64-bit values survive
     * the parcel.
     */
    public long remainingTime;
    public String showMsg;
    public int soldCount;
    public long startTime;


    public GrassGroupZeroGoodsEntity() {
    }

    /**
     * title is declared fifth but read last, and writeToParcel also writes it last. Keep both
     * sides in step when adding fields.
     */
    protected GrassGroupZeroGoodsEntity(Parcel in) {
        couponPriceToShow = in.readString();
        headImg = in.readString();
        isStart = in.readInt();
        itemId = in.readString();
        originPriceToShow = in.readString();
        promoPriceToShow = in.readString();
        qtsCommissionTotalToShow = in.readString();
        remainingTime = in.readLong();
        showMsg = in.readString();
        soldCount = in.readInt();
        startTime = in.readLong();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the constructor's sequence, ending with title.
        dest.writeString(couponPriceToShow);
        dest.writeString(headImg);
        dest.writeInt(isStart);
        dest.writeString(itemId);
        dest.writeString(originPriceToShow);
        dest.writeString(promoPriceToShow);
        dest.writeString(qtsCommissionTotalToShow);
        dest.writeLong(remainingTime);
        dest.writeString(showMsg);
        dest.writeInt(soldCount);
        dest.writeLong(startTime);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GrassGroupZeroGoodsEntity> CREATOR = new Creator<GrassGroupZeroGoodsEntity>() {
        @Override
        public GrassGroupZeroGoodsEntity createFromParcel(Parcel in) {
            return new GrassGroupZeroGoodsEntity(in);
        }

        @Override
        public GrassGroupZeroGoodsEntity[] newArray(int size) {
            return new GrassGroupZeroGoodsEntity[size];
        }
    };
}
