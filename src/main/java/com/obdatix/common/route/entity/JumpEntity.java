/*
 * A flat data holder with public fields for a resource or jump item: titles, image, salary text,
 * message state and part-time job details, on top of the jump fields inherited from
 * BaseJumpEntity. It can cross component boundaries either as a Parcelable or as a Serializable.
 * The Parcel constructor and writeToParcel handle the same fields in the same sequence, including
 * the inherited jumpKey, param, jumpParam and shareImage. CREATOR rebuilds instances through that
 * constructor.
 */
package com.obdatix.common.route.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.obdatix.lib.qtsrouterapi.route.entity.BaseJumpEntity;

import java.io.Serializable;

@Keep
public class JumpEntity extends BaseJumpEntity implements Parcelable, Serializable {


    public String applyDesc; //报名才描述
    public long contentId;
    public String distance;
    public String image; //图片
    public String jobCountDesc; //可报名职位数
    public long location;//地点
    public long priority;//优先级
    public long resourceId; //资源位 id
    public long status;
    public String subTitle; //资源副标题描述
    public String tagDesc; //tag名称
    public String title; //资源主标题
    public long townId; //街道 id
    public String subContent;
    public String salaryDesc;
    public String subLogo;
    public String subContent_2;
    public String subLogo_2;
    public String salary;
    public String salaryUnit;
    public int jumpType;
    public int resourceLocation;
    public int resourceType;
    public String content;
    public String createTime;
    public String pushMessageId; //消息id
    /**
     * Parcels as one byte, written 1 for true and 0 for false.
     */
    public boolean readed; //该条是否已读 true:已读 false:未读
    public String type; //消息类型
    //职位倒计时
    public long beginCountDown;
    public String beginTime;
    public long entryDeadline;

    public boolean buyingPatterns;
    public String jobTitle;
    public int partJobStatus;
    public int objectType;
    public String jobTime;
    public String addressDetail;
    public long partJobId;

    /**
     * Empty constructor, used when the object is built and filled field by field rather than read
     * from a Parcel.
     */
    public JumpEntity() {
    }

    /**
     * Parcel has no field names, so each read must match writeToParcel in position and type. If
     * one readLong were swapped with the readString before it, every later field would be filled
     * from the wrong bytes.
     */
    protected JumpEntity(Parcel in) {
        applyDesc = in.readString();
        contentId = in.readLong();
        distance = in.readString();
        image = in.readString();
        jobCountDesc = in.readString();
        location = in.readLong();
        priority = in.readLong();
        resourceId = in.readLong();
        status = in.readLong();
        subTitle = in.readString();
        tagDesc = in.readString();
        title = in.readString();
        townId = in.readLong();
        subContent = in.readString();
        salaryDesc = in.readString();
        subLogo = in.readString();
        subContent_2 = in.readString();
        subLogo_2 = in.readString();
        salary = in.readString();
        salaryUnit = in.readString();
        jumpType = in.readInt();
        resourceLocation = in.readInt();
        resourceType = in.readInt();
        content = in.readString();
        createTime = in.readString();
        pushMessageId = in.readString();
        // Any non-zero byte reads back as true, matching the 1 or 0 written for readed.
        readed = in.readByte() != 0;
        type = in.readString();
        beginCountDown = in.readLong();
        beginTime = in.readString();
        entryDeadline = in.readLong();
        buyingPatterns = in.readByte() != 0;
        jobTitle = in.readString();
        partJobStatus = in.readInt();
        objectType = in.readInt();
        jobTime = in.readString();
        addressDetail = in.readString();
        // The inherited BaseJumpEntity fields are read here, between addressDetail and partJobId,
        // mirroring where writeToParcel writes them.
        jumpKey = in.readString();
        param = in.readString();
        jumpParam = in.readString();
        shareImage = in.readString();
        partJobId = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyDesc);
        dest.writeLong(contentId);
        dest.writeString(distance);
        dest.writeString(image);
        dest.writeString(jobCountDesc);
        dest.writeLong(location);
        dest.writeLong(priority);
        dest.writeLong(resourceId);
        dest.writeLong(status);
        dest.writeString(subTitle);
        dest.writeString(tagDesc);
        dest.writeString(title);
        dest.writeLong(townId);
        dest.writeString(subContent);
        dest.writeString(salaryDesc);
        dest.writeString(subLogo);
        dest.writeString(subContent_2);
        dest.writeString(subLogo_2);
        dest.writeString(salary);
        dest.writeString(salaryUnit);
        dest.writeInt(jumpType);
        dest.writeInt(resourceLocation);
        dest.writeInt(resourceType);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeString(pushMessageId);
        // Booleans are encoded as a single byte because of how this parcel stores them; the
        // constructor decodes them with != 0.
        dest.writeByte((byte) (readed ? 1 : 0));
        dest.writeString(type);
        dest.writeLong(beginCountDown);
        dest.writeString(beginTime);
        dest.writeLong(entryDeadline);
        dest.writeByte((byte) (buyingPatterns ? 1 : 0));
        dest.writeString(jobTitle);
        dest.writeInt(partJobStatus);
        dest.writeInt(objectType);
        dest.writeString(jobTime);
        dest.writeString(addressDetail);
        // Writes the four inherited fields in the same order the constructor reads them: jumpKey,
        // param, jumpParam, shareImage.
        dest.writeString(jumpKey);
        dest.writeString(param);
        dest.writeString(jumpParam);
        dest.writeString(shareImage);
        dest.writeLong(partJobId);
    }

    /**
     * CREATOR is the static field Android looks up to unparcel this type; each entry delegates to
     * the Parcel constructor.
     */
    public static final Creator<JumpEntity> CREATOR = new Creator<JumpEntity>() {
        @Override
        public JumpEntity createFromParcel(Parcel in) {
            return new JumpEntity(in);
        }

        @Override
        public JumpEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, for example 3 yields three null
            // slots that the caller fills.
            return new JumpEntity[size];
        }
    };
}
