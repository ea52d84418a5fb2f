/*
 * Parcelable snapshot of a user's score and level state, including upgrade rules, progress flags,
 * a tree image, a sign-in streak text and a nested UserSignBean. writeToParcel and the Parcel
 * constructor must handle the fields in one shared order, because the parcel stores only values.
 * The rules list is rebuilt through BeanTreeInitBean.Rules.CREATOR. userSign is written with its
 * class name so it can come back through its own CREATOR.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScoreBean implements Parcelable {

    //总积分
    private int score;
    //积分明细
    private String changeScore;
    //升级条件
    private List<BeanTreeInitBean.Rules> rules;
    //升级进度
    private int upgradeProgress;
    //升级到几级
    private int level;
    //升级弹窗
    private boolean upgradePopup;
    //氪豆树展示Icon
    private String treeImage;
    //10级后的展示
    private boolean topLevel;
    //连续签到天数，只显示天数
    private String continueSignDesc;
    //今日签到信息
    private UserSignBean userSign;

    /**
     * Leaves score, upgradeProgress and level at 0, both flags false and every reference null
     * until setters run.
     */
    public ScoreBean() {
    }

    public boolean isTopLevel() {
        return topLevel;
    }

    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }


    public boolean isUpgradePopup() {
        return upgradePopup;
    }

    public void setUpgradePopup(boolean upgradePopup) {
        this.upgradePopup = upgradePopup;
    }


    public List<BeanTreeInitBean.Rules> getRules() {
        return rules;
    }

    public void setRules(List<BeanTreeInitBean.Rules> rules) {
        this.rules = rules;
    }

    public int getUpgradeProgress() {
        return upgradeProgress;
    }

    public void setUpgradeProgress(int upgradeProgress) {
        this.upgradeProgress = upgradeProgress;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getChangeScore() {
        return changeScore;
    }

    public void setChangeScore(String changeScore) {
        this.changeScore = changeScore;
    }

    public String getTreeImage() {
        return treeImage;
    }

    public void setTreeImage(String treeImage) {
        this.treeImage = treeImage;
    }

    public String getContinueSignDesc() {
        return continueSignDesc;
    }

    public void setContinueSignDesc(String continueSignDesc) {
        this.continueSignDesc = continueSignDesc;
    }

    public UserSignBean getUserSign() {
        return userSign;
    }

    public void setUserSign(UserSignBean userSign) {
        this.userSign = userSign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are stored as one byte each, 1 for true and 0 for false, and read back as true for
     * any nonzero byte. Each write here pairs with the read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.score);
        dest.writeString(this.changeScore);
        // A null rules list is written as a count of -1 and comes back null. Otherwise each rule
        // is written through its own writeToParcel.
        dest.writeTypedList(this.rules);
        dest.writeInt(this.upgradeProgress);
        dest.writeInt(this.level);
        dest.writeByte(this.upgradePopup ? (byte) 1 : (byte) 0);
        dest.writeString(this.treeImage);
        dest.writeByte(this.topLevel ? (byte) 1 : (byte) 0);
        dest.writeString(this.continueSignDesc);
        // writeParcelable writes the class name of userSign before its contents, or a null marker
        // when userSign is null. flags are passed on to UserSignBean.writeToParcel.
        dest.writeParcelable(this.userSign, flags);
    }

    protected ScoreBean(Parcel in) {
        this.score = in.readInt();
        this.changeScore = in.readString();
        this.rules = in.createTypedArrayList(BeanTreeInitBean.Rules.CREATOR);
        this.upgradeProgress = in.readInt();
        this.level = in.readInt();
        this.upgradePopup = in.readByte() != 0;
        this.treeImage = in.readString();
        this.topLevel = in.readByte() != 0;
        this.continueSignDesc = in.readString();
        // Uses the class loader of UserSignBean to resolve the stored class name. A null userSign
        // on the writing side reads back as null here.
        this.userSign = in.readParcelable(UserSignBean.class.getClassLoader());
    }

    /**
     * The platform looks up this field by its exact name when it rebuilds a ScoreBean from a
     * parcel.
     */
    public static final Creator<ScoreBean> CREATOR = new Creator<ScoreBean>() {
        @Override
        public ScoreBean createFromParcel(Parcel source) {
            return new ScoreBean(source);
        }

        @Override
        public ScoreBean[] newArray(int size) {
            return new ScoreBean[size];
        }
    };
}
