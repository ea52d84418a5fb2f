package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * An uploaded image as the server returns it (min/max sized urls, id in the user's album).
 * originFileName is set locally to the absolute path of the file that was uploaded.
 */
@Keep
public class PhotoBean implements Serializable {
    private int userImageId;
    private String imageMin;
    private String imageMax;
    private String originFileName;

    public int getUserImageId() {
        return userImageId;
    }

    public void setUserImageId(int userImageId) {
        this.userImageId = userImageId;
    }

    public String getImageMin() {
        return imageMin;
    }

    public void setImageMin(String imageMin) {
        this.imageMin = imageMin;
    }

    public String getImageMax() {
        return imageMax;
    }

    public void setImageMax(String imageMax) {
        this.imageMax = imageMax;
    }

    public String getOriginFileName() {
        return originFileName;
    }

    public void setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
    }
}
