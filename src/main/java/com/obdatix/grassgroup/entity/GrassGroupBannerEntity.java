/*
 * Parcelable holder for a list of JumpEntity banners, whose parcel form carries no data at all.
 */
package com.obdatix.grassgroup.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdatix.common.route.entity.JumpEntity;

import java.util.ArrayList;

public class GrassGroupBannerEntity implements Parcelable {

    // caoTuanBanners 不参与序列化
    public ArrayList<JumpEntity> caoTuanBanners;

    public GrassGroupBannerEntity() {
    }

    protected GrassGroupBannerEntity(Parcel in) {
    }

    /**
     * Both parcel sides write and read nothing, so they stay in step.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * An object rebuilt through CREATOR has caoTuanBanners null, so receivers must null-check the
     * list.
     */
    public static final Creator<GrassGroupBannerEntity> CREATOR = new Creator<GrassGroupBannerEntity>() {
        @Override
        public GrassGroupBannerEntity createFromParcel(Parcel source) {
            return new GrassGroupBannerEntity(source);
        }

        @Override
        public GrassGroupBannerEntity[] newArray(int size) {
            return new GrassGroupBannerEntity[size];
        }
    };
}
