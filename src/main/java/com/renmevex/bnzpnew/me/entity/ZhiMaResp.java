/*
 * Parcelable result of the authZhiMa, queryZhiMa and updateZhiMaState calls, carrying creditLevel,
 * status and zmxyAuthUrl. writeToParcel and the Parcel constructor move the three fields in one
 * fixed order, and CREATOR lets Android rebuild the object from a Parcel, for example after it
 * travels in an Intent.
 */
package com.renmevex.bnzpnew.me.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class ZhiMaResp implements Parcelable {

    public static final Parcelable.Creator<ZhiMaResp> CREATOR = new Parcelable.Creator<ZhiMaResp>() {

        @Override
        public ZhiMaResp createFromParcel(Parcel source) {
            return new ZhiMaResp(source);
        }

        @Override
        public ZhiMaResp[] newArray(int size) {
            return new ZhiMaResp[size];
        }
    };
    public static final int SUCCESS = 1;
    private String creditLevel;
    private int status;
    private String zmxyAuthUrl;

    public ZhiMaResp() {
    }

    /**
     * Reads string, int, string in the same order writeToParcel writes them; reordering either
     * side shifts every later field, so status would be read from a string slot.
     */
    protected ZhiMaResp(Parcel in) {
        creditLevel = in.readString();
        status = in.readInt();
        zmxyAuthUrl = in.readString();
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZmxyAuthUrl() {
        return zmxyAuthUrl;
    }

    public void setZmxyAuthUrl(String zmxyAuthUrl) {
        this.zmxyAuthUrl = zmxyAuthUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creditLevel);
        dest.writeInt(status);
        dest.writeString(zmxyAuthUrl);
    }
}
