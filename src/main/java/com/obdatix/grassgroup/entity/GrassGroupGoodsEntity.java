/*
 * Holds one grass-group product as the server sends it, with raw values and display strings side
 * by side and its images as nested Img records. Both this class and Img pass through Android
 * parcels by writing fields in a fixed order and reading them back in that same order through
 * CREATOR.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GrassGroupGoodsEntity implements Parcelable {

    public String itemId;
    public String title;
    public String headImg;
    public String category;
    public String categoryToShow;

    /**
     * Each price, commission and code has a raw String form and a ToShow form meant for display,
     * and both forms are parceled.
     */
    public String originPrice;
    public String originPriceToShow;//显示的金额
    public String couponPrice;
    public String couponPriceToShow;
    public String qtsCommissionTotal;
    public String qtsCommissionTotalToShow;
    public String promoPriceToShow;
    public String promoPrice;
    public String soldCount;
    public String couponCount;
    public String taoCode;
    public String taoCodeToShow;
    public String createTime;
    /**
     * May be null, which survives the parcel: writeTypedList writes a -1 length for null, and
     * createTypedArrayList turns that back into null.
     */
    public ArrayList<Img> img;

    public GrassGroupGoodsEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. promoPriceToShow and promoPrice
     * come after createTime, not where they are declared, so a new field must go at the same
     * position on both sides or every later read lands on the wrong value.
     */
    protected GrassGroupGoodsEntity(Parcel in) {
        itemId = in.readString();
        title = in.readString();
        headImg = in.readString();
        category = in.readString();
        categoryToShow = in.readString();
        originPrice = in.readString();
        originPriceToShow = in.readString();
        couponPrice = in.readString();
        couponPriceToShow = in.readString();
        qtsCommissionTotal = in.readString();
        qtsCommissionTotalToShow = in.readString();
        soldCount = in.readString();
        couponCount = in.readString();
        taoCode = in.readString();
        taoCodeToShow = in.readString();
        createTime = in.readString();
        promoPriceToShow = in.readString();
        promoPrice = in.readString();
        // Uses Img.CREATOR to rebuild each list element, matching writeTypedList below.
        img = in.createTypedArrayList(Img.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the protected constructor's order. Null strings are written as null and read
        // back as null.
        dest.writeString(itemId);
        dest.writeString(title);
        dest.writeString(headImg);
        dest.writeString(category);
        dest.writeString(categoryToShow);
        dest.writeString(originPrice);
        dest.writeString(originPriceToShow);
        dest.writeString(couponPrice);
        dest.writeString(couponPriceToShow);
        dest.writeString(qtsCommissionTotal);
        dest.writeString(qtsCommissionTotalToShow);
        dest.writeString(soldCount);
        dest.writeString(couponCount);
        dest.writeString(taoCode);
        dest.writeString(taoCodeToShow);
        dest.writeString(createTime);
        dest.writeString(promoPriceToShow);
        dest.writeString(promoPrice);
        dest.writeTypedList(img);
    }

    public static final Creator<GrassGroupGoodsEntity> CREATOR = new Creator<GrassGroupGoodsEntity>() {
        @Override
        public GrassGroupGoodsEntity createFromParcel(Parcel source) {
            return new GrassGroupGoodsEntity(source);
        }

        @Override
        public GrassGroupGoodsEntity[] newArray(int size) {
            return new GrassGroupGoodsEntity[size];
        }
    };

    /**
     * Image record tied to a product by itemId and reached through getters and setters instead of
     * public fields. It parcels its three strings in declaration order.
     */
    public static class Img implements Parcelable {

        private String imageId;
        private String itemId;
        private String url;

        public Img() {
        }

        /**
         * The order imageId, itemId, url must match writeToParcel below.
         */
        protected Img(Parcel in) {
            imageId = in.readString();
            itemId = in.readString();
            url = in.readString();
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageId);
            dest.writeString(itemId);
            dest.writeString(url);
        }

        public static final Creator<Img> CREATOR = new Creator<Img>() {
            @Override
            public Img createFromParcel(Parcel source) {
                return new Img(source);
            }

            @Override
            public Img[] newArray(int size) {
                return new Img[size];
            }
        };
    }
}
