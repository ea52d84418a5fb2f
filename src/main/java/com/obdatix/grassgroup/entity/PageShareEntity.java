/*
 * Holds share data, namely an image, title, text and link, all as strings, and moves it through
 * Parcels by writing and reading the four strings in one fixed order.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PageShareEntity implements Parcelable{
    public String img;
    public String title;
    public String content;
    public String shareUrl;
    public PageShareEntity(){
    }

    protected PageShareEntity(Parcel in) {
        // The order must match writeToParcel. A null field comes back as null, because
        // Parcel.readString returns null for a string written as null.
        img = in.readString();
        title = in.readString();
        content = in.readString();
        shareUrl = in.readString();
    }

    public static final Creator<PageShareEntity> CREATOR = new Creator<PageShareEntity>() {
        @Override
        public PageShareEntity createFromParcel(Parcel in) {
            return new PageShareEntity(in);
        }

        @Override
        public PageShareEntity[] newArray(int size) {
            return new PageShareEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(shareUrl);
    }
}
