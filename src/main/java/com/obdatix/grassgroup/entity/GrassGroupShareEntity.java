/*
 * Carries what is needed to share one product: display prices, a head image, a QR code image, a
 * share image, text, a link and the user's id. Its parcel order differs from its field order, so
 * reads and writes are kept aligned only by matching the two lists by hand.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassGroupShareEntity implements Parcelable {

    public String couponPriceToShow;
    public String headImg;
    public String itemId;
    public String itemName;
    public String originPriceToShow;
    public String promoPriceToShow;
    public String qrCodeImg;
    public String qtsCommissionToShow;
    public String shareImg;
    public String shareText;
    public String shareUrl;
    public int userId;

    public GrassGroupShareEntity() {
    }

    /**
     * qrCodeImg and qtsCommissionToShow are read before promoPriceToShow, unlike the declarations.
     * writeToParcel uses the same order, so any change must be made in both places.
     */
    protected GrassGroupShareEntity(Parcel in) {
        couponPriceToShow = in.readString();
        headImg = in.readString();
        itemId = in.readString();
        itemName = in.readString();
        originPriceToShow = in.readString();
        qrCodeImg = in.readString();
        qtsCommissionToShow = in.readString();
        promoPriceToShow = in.readString();
        shareImg = in.readString();
        shareText = in.readString();
        shareUrl = in.readString();
        // userId is the last value and the only int, read with readInt to match writeInt.
        userId = in.readInt();
    }

    public static final Creator<GrassGroupShareEntity> CREATOR = new Creator<GrassGroupShareEntity>() {
        @Override
        public GrassGroupShareEntity createFromParcel(Parcel in) {
            return new GrassGroupShareEntity(in);
        }

        @Override
        public GrassGroupShareEntity[] newArray(int size) {
            return new GrassGroupShareEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the constructor's order, including qrCodeImg before promoPriceToShow.
        dest.writeString(couponPriceToShow);
        dest.writeString(headImg);
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(originPriceToShow);
        dest.writeString(qrCodeImg);
        dest.writeString(qtsCommissionToShow);
        dest.writeString(promoPriceToShow);
        dest.writeString(shareImg);
        dest.writeString(shareText);
        dest.writeString(shareUrl);
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
