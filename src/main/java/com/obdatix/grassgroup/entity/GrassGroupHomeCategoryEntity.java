/*
 * Pairs a category's display name with its id, as returned by the home category list call, and
 * parcels both strings.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassGroupHomeCategoryEntity implements Parcelable {

    public String categoryName;
    public String categoryId;

    public GrassGroupHomeCategoryEntity() {
    }

    /**
     * Reads the name and then the id, the same order writeToParcel uses. If only one side were
     * swapped, each field would receive the other's value.
     */
    protected GrassGroupHomeCategoryEntity(Parcel in) {
        categoryName = in.readString();
        categoryId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeString(categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GrassGroupHomeCategoryEntity> CREATOR = new Creator<GrassGroupHomeCategoryEntity>() {
        @Override
        public GrassGroupHomeCategoryEntity createFromParcel(Parcel source) {
            return new GrassGroupHomeCategoryEntity(source);
        }

        @Override
        public GrassGroupHomeCategoryEntity[] newArray(int size) {
            return new GrassGroupHomeCategoryEntity[size];
        }
    };
}
