/*
 * Parcelable record of one integer and two strings. The parcel constructor reads the fields in the
 * same order that writeToParcel writes them: int, then title, then content. Reordering either side
 * without the other would mix up the fields.
 */
package com.obdatix.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class LeadingEntity implements Parcelable {
    public int leadingImg;
    public String title;
    public String content;

    public LeadingEntity(int leadingImg, String title, String content) {
        this.leadingImg = leadingImg;
        this.title = title;
        this.content = content;
    }

    /**
     * Reads must mirror writeToParcel exactly, because a Parcel has no field names.
     */
    protected LeadingEntity(Parcel in) {
        leadingImg = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LeadingEntity> CREATOR = new Creator<LeadingEntity>() {
        @Override
        public LeadingEntity createFromParcel(Parcel in) {
            return new LeadingEntity(in);
        }

        @Override
        public LeadingEntity[] newArray(int size) {
            return new LeadingEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, declaring that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(leadingImg);
        parcel.writeString(title);
        parcel.writeString(content);
    }
}
