/*
 * Carries one snapshot of bean-tree state (images, level, score, status flags, share texts, bubble
 * word lists, reward and rule lists) and moves it between Android components as a Parcelable. The
 * nested Rewards and Rules types are Parcelable on their own, and the outer writeToParcel and
 * Parcel constructor nest them through writeTypedList and createTypedArrayList with each type's
 * CREATOR. Each Parcelable here relies on its write method and its Parcel constructor handling the
 * same fields in the same order, since a Parcel stores values without names. Getters and setters
 * give plain field access outside of parceling.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanTreeInitBean implements Parcelable {

    private String backgroundImage;
    private String deathImage;
    private int level;
    private boolean onceTaskStatus;
    private boolean pushRemind;
    private boolean rebirthWater;
    private int score;
    private String shareUrl;
    private int status;
    private boolean topLevel;
    private String treeImage;
    private int upgradeProgress;
    private String userImage;
    private List<String> bubbleWordDeath;
    private List<String> bubbleWordNormal;
    private List<String> bubbleWordSick;
    private List<Rewards> rewards;
    private List<Rules> rules;
    private int rebirthScore;
    private String shareLogo;
    private String shareSubTitle;
    private String shareTitle;
    private boolean upgradePopup;
    private String ruleUrl;
    private String continueSignDesc;

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    /**
     * isPushRemind and getPushRemind read the same field, as do isRebirthWater/getRebirthWater and
     * isTopLevel/getTopLevel, so either form returns the same value.
     */
    public boolean isPushRemind() {
        return pushRemind;
    }

    public boolean isRebirthWater() {
        return rebirthWater;
    }

    public boolean isTopLevel() {
        return topLevel;
    }

    public boolean isUpgradePopup() {
        return upgradePopup;
    }

    public void setUpgradePopup(boolean upgradePopup) {
        this.upgradePopup = upgradePopup;
    }

    public int getRebirthScore() {
        return rebirthScore;
    }

    public void setRebirthScore(int rebirthScore) {
        this.rebirthScore = rebirthScore;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Builds an instance with every field at its default (null, 0 or false), apart from the
     * protected constructor that reads a Parcel.
     */
    public BeanTreeInitBean() {
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * List setters keep the caller's list reference as is, so later changes to that list show
     * through this bean and go into the next writeToParcel.
     */
    public void setBubbleWordDeath(List<String> bubbleWordDeath) {
        this.bubbleWordDeath = bubbleWordDeath;
    }

    public List<String> getBubbleWordDeath() {
        return bubbleWordDeath;
    }

    public void setBubbleWordNormal(List<String> bubbleWordNormal) {
        this.bubbleWordNormal = bubbleWordNormal;
    }

    public List<String> getBubbleWordNormal() {
        return bubbleWordNormal;
    }

    public void setBubbleWordSick(List<String> bubbleWordSick) {
        this.bubbleWordSick = bubbleWordSick;
    }

    public List<String> getBubbleWordSick() {
        return bubbleWordSick;
    }

    public void setDeathImage(String deathImage) {
        this.deathImage = deathImage;
    }

    public String getDeathImage() {
        return deathImage;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public boolean isOnceTaskStatus() {
        return onceTaskStatus;
    }

    public void setOnceTaskStatus(boolean onceTaskStatus) {
        this.onceTaskStatus = onceTaskStatus;
    }

    public void setPushRemind(boolean pushRemind) {
        this.pushRemind = pushRemind;
    }

    public boolean getPushRemind() {
        return pushRemind;
    }

    public void setRebirthWater(boolean rebirthWater) {
        this.rebirthWater = rebirthWater;
    }

    public boolean getRebirthWater() {
        return rebirthWater;
    }

    public void setRewards(List<Rewards> rewards) {
        this.rewards = rewards;
    }

    public List<Rewards> getRewards() {
        return rewards;
    }

    public void setRules(List<Rules> rules) {
        this.rules = rules;
    }

    public List<Rules> getRules() {
        return rules;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }

    public boolean getTopLevel() {
        return topLevel;
    }

    public void setTreeImage(String treeImage) {
        this.treeImage = treeImage;
    }

    public String getTreeImage() {
        return treeImage;
    }

    public void setUpgradeProgress(int upgradeProgress) {
        this.upgradeProgress = upgradeProgress;
    }

    public int getUpgradeProgress() {
        return upgradeProgress;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getContinueSignDesc() {
        return continueSignDesc;
    }

    public void setContinueSignDesc(String continueSignDesc) {
        this.continueSignDesc = continueSignDesc;
    }

    /**
     * Holds one reward entry; its four ints are parceled as bare ints, so writeToParcel and the
     * Parcel constructor must keep the order beansRewradId, score, status, businessType.
     */
    public static class Rewards implements Parcelable {

        private int beansRewradId;
        private int score;
        private int status;
        private int businessType;

        public Rewards() {
        }

        public void setBeansRewradId(int beansRewradId) {
            this.beansRewradId = beansRewradId;
        }

        public int getBeansRewradId() {
            return beansRewradId;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getScore() {
            return score;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        /**
         * Returning 0 reports that no file descriptors are among the parceled contents; the same
         * holds for Rules and the outer class.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.beansRewradId);
            dest.writeInt(this.score);
            dest.writeInt(this.status);
            dest.writeInt(this.businessType);
        }

        /**
         * Reads the four ints back in write order; if only one side were reordered, the written
         * score would land in beansRewradId, for example.
         */
        protected Rewards(Parcel in) {
            this.beansRewradId = in.readInt();
            this.score = in.readInt();
            this.status = in.readInt();
            this.businessType = in.readInt();
        }

        /**
         * Parcelable needs this public static field named CREATOR; the outer class hands it to
         * createTypedArrayList to rebuild a list of Rewards.
         */
        public static final Creator<Rewards> CREATOR = new Creator<Rewards>() {
            @Override
            public Rewards createFromParcel(Parcel source) {
                return new Rewards(source);
            }

            @Override
            public Rewards[] newArray(int size) {
                return new Rewards[size];
            }
        };
    }

    /**
     * Holds one task rule; ints and strings alternate in the parcel (completeCount, name,
     * needCount, taskExplain), so a read out of order would call readString where an int was
     * written.
     */
    public static class Rules implements Parcelable {

        private int completeCount;
        private String name;
        private int needCount;
        private String taskExplain;

        public Rules() {
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setNeedCount(int needCount) {
            this.needCount = needCount;
        }

        public int getNeedCount() {
            return needCount;
        }

        public String getTaskExplain() {
            return taskExplain;
        }

        public void setTaskExplain(String taskExplain) {
            this.taskExplain = taskExplain;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.completeCount);
            dest.writeString(this.name);
            dest.writeInt(this.needCount);
            dest.writeString(this.taskExplain);
        }

        /**
         * Mirrors writeToParcel above one value at a time; a field added to one method must be
         * added at the same position in the other.
         */
        protected Rules(Parcel in) {
            this.completeCount = in.readInt();
            this.name = in.readString();
            this.needCount = in.readInt();
            this.taskExplain = in.readString();
        }

        public static final Creator<Rules> CREATOR = new Creator<Rules>() {
            @Override
            public Rules createFromParcel(Parcel source) {
                return new Rules(source);
            }

            @Override
            public Rules[] newArray(int size) {
                return new Rules[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in an order unlike their declaration order; the Parcel constructor below
     * must follow this exact sequence of 25 values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundImage);
        // writeStringList also takes a null list, and createStringArrayList reads that back as
        // null, not as an empty list.
        dest.writeStringList(this.bubbleWordDeath);
        dest.writeStringList(this.bubbleWordNormal);
        dest.writeStringList(this.bubbleWordSick);
        dest.writeString(this.deathImage);
        dest.writeInt(this.level);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the constructor turns
        // it back with != 0.
        dest.writeByte(this.onceTaskStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pushRemind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rebirthWater ? (byte) 1 : (byte) 0);
        // Each element is written through its own writeToParcel; a null list is written as a
        // marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.rewards);
        dest.writeTypedList(this.rules);
        dest.writeInt(this.score);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.status);
        dest.writeByte(this.topLevel ? (byte) 1 : (byte) 0);
        dest.writeString(this.treeImage);
        dest.writeInt(this.upgradeProgress);
        dest.writeString(this.userImage);
        dest.writeInt(this.rebirthScore);
        dest.writeString(this.shareLogo);
        dest.writeString(this.shareSubTitle);
        dest.writeString(this.shareTitle);
        dest.writeByte(this.upgradePopup ? (byte) 1 : (byte) 0);
        dest.writeString(this.ruleUrl);
        dest.writeString(this.continueSignDesc);
    }

    /**
     * Rebuilds the object by reading the same 25 values in the order writeToParcel wrote them; for
     * example the int read into level must be the int written from level right after deathImage.
     */
    protected BeanTreeInitBean(Parcel in) {
        this.backgroundImage = in.readString();
        this.bubbleWordDeath = in.createStringArrayList();
        this.bubbleWordNormal = in.createStringArrayList();
        this.bubbleWordSick = in.createStringArrayList();
        this.deathImage = in.readString();
        this.level = in.readInt();
        this.onceTaskStatus = in.readByte() != 0;
        this.pushRemind = in.readByte() != 0;
        this.rebirthWater = in.readByte() != 0;
        // The nested CREATOR lets the Parcel build each Rewards or Rules element; a non-null list
        // comes back as a new ArrayList.
        this.rewards = in.createTypedArrayList(Rewards.CREATOR);
        this.rules = in.createTypedArrayList(Rules.CREATOR);
        this.score = in.readInt();
        this.shareUrl = in.readString();
        this.status = in.readInt();
        this.topLevel = in.readByte() != 0;
        this.treeImage = in.readString();
        this.upgradeProgress = in.readInt();
        this.userImage = in.readString();
        this.rebirthScore = in.readInt();
        this.shareLogo = in.readString();
        this.shareSubTitle = in.readString();
        this.shareTitle = in.readString();
        this.upgradePopup = in.readByte() != 0;
        this.ruleUrl = in.readString();
        this.continueSignDesc = in.readString();
    }

    /**
     * Entry point for unparceling: createFromParcel delegates to the protected Parcel constructor,
     * and newArray supplies a typed array of the requested size.
     */
    public static final Creator<BeanTreeInitBean> CREATOR = new Creator<BeanTreeInitBean>() {
        @Override
        public BeanTreeInitBean createFromParcel(Parcel source) {
            return new BeanTreeInitBean(source);
        }

        @Override
        public BeanTreeInitBean[] newArray(int size) {
            return new BeanTreeInitBean[size];
        }
    };
}
