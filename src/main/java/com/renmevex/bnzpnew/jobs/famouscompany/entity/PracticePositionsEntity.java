package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

/**
 * A position under an industry (second level of the internship class menu): key is its id,
 * chinese its name. It has no level and nothing below it.
 */
@Keep
public class PracticePositionsEntity implements Parcelable, IFilterClass {
    /**
     * key : computer
     * chinese : 计算机/软件/IT
     */
    private String key;
    private String chinese;

    public PracticePositionsEntity() {
    }

    protected PracticePositionsEntity(Parcel in) {
        key = in.readString();
        chinese = in.readString();
    }

    public static final Creator<PracticePositionsEntity> CREATOR = new Creator<PracticePositionsEntity>() {
        @Override
        public PracticePositionsEntity createFromParcel(Parcel in) {
            return new PracticePositionsEntity(in);
        }

        @Override
        public PracticePositionsEntity[] newArray(int size) {
            return new PracticePositionsEntity[size];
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
    public String getClassId() {
        return key;
    }

    @Override
    public String getClassName() {
        return chinese;
    }

    /**
     * 没有级别，返回null
     */
    @Override
    public String getFilterClassLevel() {
        return null;
    }

    /**
     * The last level: nothing below it.
     */
    @Override
    public List<IFilterClass> getSecondClass() {
        return null;
    }
}
