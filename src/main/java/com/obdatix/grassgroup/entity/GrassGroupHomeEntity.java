/*
 * Carries the home page payload: a UserAssets summary under my and a Guide holding a url. The
 * outer class parcels each nested object with writeParcelable, which records the class name so
 * that readParcelable can rebuild it through that class's CREATOR.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassGroupHomeEntity implements Parcelable {

    public UserAssets my;
    public Guide guide;

    public GrassGroupHomeEntity() {
    }

    /**
     * Each readParcelable is given the nested class's own loader so the recorded class can be
     * found. A null written by writeParcelable comes back here as null.
     */
    protected GrassGroupHomeEntity(Parcel in) {
        my = in.readParcelable(UserAssets.class.getClassLoader());
        guide = in.readParcelable(Guide.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on gives the nested writes the same flags that this object received.
        dest.writeParcelable(my, flags);
        dest.writeParcelable(guide, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GrassGroupHomeEntity> CREATOR = new Creator<GrassGroupHomeEntity>() {
        @Override
        public GrassGroupHomeEntity createFromParcel(Parcel source) {
            return new GrassGroupHomeEntity(source);
        }

        @Override
        public GrassGroupHomeEntity[] newArray(int size) {
            return new GrassGroupHomeEntity[size];
        }
    };

    /**
     * Reward and order values for the user, kept as strings exactly as sent. The reward field is
     * parceled before the order field.
     */
    public static class UserAssets implements Parcelable {

        public String reward;

        public String order;

        public UserAssets() {
        }

        protected UserAssets(Parcel in) {
            reward = in.readString();
            order = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(reward);
            dest.writeString(order);
        }

        public static final Creator<UserAssets> CREATOR = new Creator<UserAssets>() {
            @Override
            public UserAssets createFromParcel(Parcel source) {
                return new UserAssets(source);
            }

            @Override
            public UserAssets[] newArray(int size) {
                return new UserAssets[size];
            }
        };
    }

    /**
     * Holds one url, parceled as a single string.
     */
    public static class Guide implements Parcelable {

        public String url;

        public Guide() {
        }

        protected Guide(Parcel in) {
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        public static final Creator<Guide> CREATOR = new Creator<Guide>() {
            @Override
            public Guide createFromParcel(Parcel source) {
                return new Guide(source);
            }

            @Override
            public Guide[] newArray(int size) {
                return new Guide[size];
            }
        };
    }
}
