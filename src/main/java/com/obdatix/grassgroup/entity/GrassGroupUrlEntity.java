/*
 * Wraps a single url string, as returned by the settlement rule call, and parcels it as one
 * string.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassGroupUrlEntity implements Parcelable {

    public GrassGroupUrlEntity() {
    }

    protected GrassGroupUrlEntity(Parcel in) {
        url = in.readString();
    }

    public static final Creator<GrassGroupUrlEntity> CREATOR = new Creator<GrassGroupUrlEntity>() {
        @Override
        public GrassGroupUrlEntity createFromParcel(Parcel in) {
            return new GrassGroupUrlEntity(in);
        }

        @Override
        public GrassGroupUrlEntity[] newArray(int size) {
            return new GrassGroupUrlEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared after the methods. Its position in the source has no effect on the parcel; only the
     * readString and writeString pairing matters.
     */
    public String url;

}
