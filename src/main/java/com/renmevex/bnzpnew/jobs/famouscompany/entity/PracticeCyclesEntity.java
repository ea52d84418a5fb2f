package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * An internship filter option (cycle, sort rule, work days): key is the code sent back, chinese
 * the text shown.
 */
@Keep
public class PracticeCyclesEntity implements Parcelable, IFilterEntity {
    /**
     * key : springFestival
     * chinese : 寒假实习
     */
    private String key;
    private String chinese;

    public PracticeCyclesEntity() {
    }

    protected PracticeCyclesEntity(Parcel in) {
        key = in.readString();
        chinese = in.readString();
    }

    public static final Creator<PracticeCyclesEntity> CREATOR = new Creator<PracticeCyclesEntity>() {
        @Override
        public PracticeCyclesEntity createFromParcel(Parcel in) {
            return new PracticeCyclesEntity(in);
        }

        @Override
        public PracticeCyclesEntity[] newArray(int size) {
            return new PracticeCyclesEntity[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(chinese);
    }

    @Override
    public String showTxt() {
        return chinese;
    }

    @Override
    public String getFilterKey() {
        return key;
    }
}
