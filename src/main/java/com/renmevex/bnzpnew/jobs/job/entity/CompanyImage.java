package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A photo: imageMin is the thumbnail, imageMax the full picture.
 */
@Keep
public class CompanyImage implements Serializable {
    private String imageMin;
    private String imageMax;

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
}
