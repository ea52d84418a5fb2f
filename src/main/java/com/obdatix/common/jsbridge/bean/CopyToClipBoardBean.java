/*
 * Holds the text a web page asks to copy to the clipboard. JSON parsing fills it through the
 * no-argument constructor and setter. It can also travel in a Parcel, where the single string is
 * written and read back in the same position.
 */
package com.obdatix.common.jsbridge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CopyToClipBoardBean implements Parcelable {

    private String content;

    public CopyToClipBoardBean() {
    }

    /**
     * Reads the field in the order writeToParcel writes it; a null content comes back as null.
     */
    protected CopyToClipBoardBean(Parcel in) {
        content = in.readString();
    }

    public static final Creator<CopyToClipBoardBean> CREATOR = new Creator<CopyToClipBoardBean>() {
        @Override
        public CopyToClipBoardBean createFromParcel(Parcel in) {
            return new CopyToClipBoardBean(in);
        }

        @Override
        public CopyToClipBoardBean[] newArray(int size) {
            return new CopyToClipBoardBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
