/*
 * Carries one flag telling the page host whether to refresh. JSON parsing fills the public field
 * directly, and the Parcel form stores it as one byte.
 */
package com.obdatix.common.jsbridge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefreshBean implements Parcelable {


    public static final Creator<RefreshBean> CREATOR = new Creator<RefreshBean>() {
        @Override
        public RefreshBean createFromParcel(Parcel in) {
            return new RefreshBean(in);
        }

        @Override
        public RefreshBean[] newArray(int size) {
            return new RefreshBean[size];
        }
    };
    public boolean refresh;

    public RefreshBean() {
    }

    protected RefreshBean(Parcel in) {
        // Any non-zero byte reads back as true, which matches the 1 or 0 that writeToParcel
        // writes.
        refresh = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (refresh ? 1 : 0));
    }
}
