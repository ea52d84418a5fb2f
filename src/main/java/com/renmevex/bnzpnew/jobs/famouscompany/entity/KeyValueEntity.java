package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A job filter option (sort rule, clearing form): key is the code sent back, value the text shown
 * (the server names it "chinese").
 */
@Keep
public class KeyValueEntity implements Parcelable, IFilterEntity {
    private String key;
    @SerializedName(value = "value", alternate = {"chinese"})
    private String value;

    public KeyValueEntity() {
    }

    protected KeyValueEntity(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<KeyValueEntity> CREATOR = new Creator<KeyValueEntity>() {
        @Override
        public KeyValueEntity createFromParcel(Parcel in) {
            return new KeyValueEntity(in);
        }

        @Override
        public KeyValueEntity[] newArray(int size) {
            return new KeyValueEntity[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public String showTxt() {
        return value;
    }

    @Override
    public String getFilterKey() {
        return key;
    }
}
