/*
 * Represents one industry in the internship filter as a two-level category node. Its string key
 * serves as the id, its display text as the name, and its positions as the children. It
 * round-trips through a Parcel in the order key, display text, positions.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PracticeIndustryPositionEntity implements Parcelable, IFilterClass {
    /**
     * key : engineering
     * chinese : 工学类
     * positions : [{"key":"computer","chinese":"计算机/软件/IT"},{"key":"engineering","chinese":"信息工程"},{"key":"electronic","chinese":"电子信息"},{"key":"architecture","chinese":"土木/建筑"},{"key":"media","chinese":"媒体"},{"key":"drug","chinese":"药学"},{"key":"environment","chinese":"环境"},{"key":"chemistry","chinese":"化工"},{"key":"automation","chinese":"自动化"},{"key":"machinery","chinese":"机械/制造"},{"key":"other","chinese":"其他"}]
     */

    private String key;
    private String chinese;
    private List<PracticePositionsEntity> positions;

    protected PracticeIndustryPositionEntity(Parcel in) {
        key = in.readString();
        chinese = in.readString();
        positions = in.createTypedArrayList(PracticePositionsEntity.CREATOR);
    }

    public static final Creator<PracticeIndustryPositionEntity> CREATOR = new Creator<PracticeIndustryPositionEntity>() {
        @Override
        public PracticeIndustryPositionEntity createFromParcel(Parcel in) {
            return new PracticeIndustryPositionEntity(in);
        }

        @Override
        public PracticeIndustryPositionEntity[] newArray(int size) {
            return new PracticeIndustryPositionEntity[size];
        }
    };

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getChinese() {
        return chinese;
    }

    public void setPositions(List<PracticePositionsEntity> positions) {
        this.positions = positions;
    }

    public List<PracticePositionsEntity> getPositions() {
        return positions;
    }


    public PracticeIndustryPositionEntity(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(chinese);
        dest.writeTypedList(positions);
    }

    /**
     * Uses the string key directly, so the sample node's id is "engineering" rather than a number
     * as in ClassificationsEntity.
     */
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
     * Copies positions into a fresh IFilterClass list, which compiles only because
     * PracticePositionsEntity is an IFilterClass subtype. A null positions list, including one
     * read back from a Parcel after being written as null, makes addAll throw
     * NullPointerException.
     */
    @Override
    public List<IFilterClass> getSecondClass() {
        List<IFilterClass> datas = new ArrayList<>();
        datas.addAll(positions);
        return datas;
    }
}
