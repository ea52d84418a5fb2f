/*
 * Describes one default hint entry, made of a name, a hot flag and a server id, that can be passed
 * either as an Android Parcelable or by Java serialization.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HintDefaultEntity implements Parcelable, Serializable {

    public static final Creator<HintDefaultEntity> CREATOR = new Creator<HintDefaultEntity>() {
        @Override
        public HintDefaultEntity createFromParcel(Parcel in) {
            return new HintDefaultEntity(in);
        }

        @Override
        public HintDefaultEntity[] newArray(int size) {
            return new HintDefaultEntity[size];
        }
    };
    /** 是否是热点 */
    public int hot;
    /** 服务端的唯一标记 */
    public int id;
    /** 名称 */
    public String name;

    /**
     * Sets only the name; hot and id keep their int default of 0.
     */
    public HintDefaultEntity(String name) {
        this.name = name;
    }

    /**
     * Reads hot, then id, then name, the same order writeToParcel writes them, so a new field must
     * be added at the same position in both.
     */
    protected HintDefaultEntity(Parcel in) {
        hot = in.readInt();
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hot);
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
