/*
 * Carries an experience-evaluation record between Android components as a Parcelable: the user's
 * application and reward state, a list of AssistVOS entries and one Config block of settings. In
 * each of the three classes, writeToParcel writes the fields, and the CREATOR rebuilds them
 * through a protected Parcel constructor. That constructor must read the same fields, in the same
 * order and with matching types. Nested values follow the same pairing: the assist list goes
 * through writeTypedList and createTypedArrayList, and the Config goes through writeParcelable and
 * readParcelable.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ExperienceEvaluationEntity implements Parcelable {

    /**
     * Android looks up this static field by name when unparceling. createFromParcel hands off to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ExperienceEvaluationEntity> CREATOR = new Creator<ExperienceEvaluationEntity>() {
        @Override
        public ExperienceEvaluationEntity createFromParcel(Parcel in) {
            return new ExperienceEvaluationEntity(in);
        }

        @Override
        public ExperienceEvaluationEntity[] newArray(int size) {
            return new ExperienceEvaluationEntity[size];
        }
    };

    /**
     * The "0" default applies only to objects built with the no-arg constructor. An unparceled
     * copy takes whatever was written, including null.
     */
    public String status = "0";
    public boolean acquired;
    public String address;
    public String applyId;
    public List<AssistVOS> assistVOS;
    public String city;
    public Config config;

    /**
     * page is declared here but parceled after receiver, and status is parceled last; read and
     * write must share the parcel order, not the declaration order.
     */
    public String page;
    public boolean exchange;
    public String headImg;
    public boolean isApply;
    public boolean isAssist;
    public boolean isSelf;
    public String mobile;
    public String name;
    public String qrCode;
    public String receiver;
    public String score;
    public String userId;


    /**
     * Nested Parcelable with its own CREATOR. The outer class embeds it with writeParcelable,
     * which records the class name before the fields.
     */
    @Keep
    public static class Config implements Parcelable {
        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        public String brightSpot;
        public String configId;
        public String content;
        public String contentImage;
        public String createTime;
        public String creator;
        public String needSms;
        public String notice;
        public String partJobId;
        public String productImage;
        public boolean remain;
        public String remainReward;
        public String rewardCount;
        public String sendCount;
        public String shareImage;
        public String smsContent;
        public String subTitle;
        public String targetNumber;
        public String title;


        /**
         * An explicit no-arg constructor is required because declaring the Parcel constructor
         * removes the implicit default one.
         */
        public Config() {
        }

        /**
         * Reads the nineteen fields in exactly the order writeToParcel writes them; remain arrives
         * as a byte, and any nonzero value means true.
         */
        protected Config(Parcel in) {
            brightSpot = in.readString();
            configId = in.readString();
            content = in.readString();
            contentImage = in.readString();
            createTime = in.readString();
            creator = in.readString();
            needSms = in.readString();
            notice = in.readString();
            partJobId = in.readString();
            productImage = in.readString();
            remain = in.readByte() != 0;
            remainReward = in.readString();
            rewardCount = in.readString();
            sendCount = in.readString();
            shareImage = in.readString();
            smsContent = in.readString();
            subTitle = in.readString();
            targetNumber = in.readString();
            title = in.readString();
        }

        /**
         * Zero because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(brightSpot);
            dest.writeString(configId);
            dest.writeString(content);
            dest.writeString(contentImage);
            dest.writeString(createTime);
            dest.writeString(creator);
            dest.writeString(needSms);
            dest.writeString(notice);
            dest.writeString(partJobId);
            dest.writeString(productImage);
            // Written as 1 for true and 0 for false, to match the nonzero check in the Parcel
            // constructor.
            dest.writeByte((byte) (remain ? 1 : 0));
            dest.writeString(remainReward);
            dest.writeString(rewardCount);
            dest.writeString(sendCount);
            dest.writeString(shareImage);
            dest.writeString(smsContent);
            dest.writeString(subTitle);
            dest.writeString(targetNumber);
            dest.writeString(title);
        }
    }

    /**
     * Entries of the assist list. writeTypedList sends each element's fields without a class name,
     * and the outer Parcel constructor rebuilds them with this CREATOR.
     */
    @Keep
    public static class AssistVOS implements Parcelable {
        public static final Creator<AssistVOS> CREATOR = new Creator<AssistVOS>() {
            @Override
            public AssistVOS createFromParcel(Parcel in) {
                return new AssistVOS(in);
            }

            @Override
            public AssistVOS[] newArray(int size) {
                return new AssistVOS[size];
            }
        };
        public String headImg;
        public String name;
        public String score;

        public AssistVOS() {
        }

        /**
         * Reads headImg, name and score in the order writeToParcel emits them; a new field must go
         * at the same position in both.
         */
        protected AssistVOS(Parcel in) {
            headImg = in.readString();
            name = in.readString();
            score = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(headImg);
            dest.writeString(name);
            dest.writeString(score);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    public ExperienceEvaluationEntity() {
    }

    /**
     * Each boolean was written as one byte and reads back true when nonzero. createTypedArrayList
     * rebuilds the list with AssistVOS.CREATOR and returns null if a null list was written.
     * readParcelable resolves the class name recorded by writeParcelable with Config's class
     * loader and yields null for a null config.
     */
    protected ExperienceEvaluationEntity(Parcel in) {
        acquired = in.readByte() != 0;
        address = in.readString();
        applyId = in.readString();
        assistVOS = in.createTypedArrayList(AssistVOS.CREATOR);
        city = in.readString();
        config = in.readParcelable(Config.class.getClassLoader());
        exchange = in.readByte() != 0;
        headImg = in.readString();
        isApply = in.readByte() != 0;
        isAssist = in.readByte() != 0;
        isSelf = in.readByte() != 0;
        mobile = in.readString();
        name = in.readString();
        qrCode = in.readString();
        receiver = in.readString();
        page = in.readString();
        score = in.readString();
        userId = in.readString();
        status = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (acquired ? 1 : 0));
        dest.writeString(address);
        dest.writeString(applyId);
        dest.writeTypedList(assistVOS);
        dest.writeString(city);
        dest.writeParcelable(config, flags);
        dest.writeByte((byte) (exchange ? 1 : 0));
        dest.writeString(headImg);
        dest.writeByte((byte) (isApply ? 1 : 0));
        dest.writeByte((byte) (isAssist ? 1 : 0));
        dest.writeByte((byte) (isSelf ? 1 : 0));
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(qrCode);
        dest.writeString(receiver);
        dest.writeString(page);
        dest.writeString(score);
        dest.writeString(userId);
        dest.writeString(status);
    }
}
