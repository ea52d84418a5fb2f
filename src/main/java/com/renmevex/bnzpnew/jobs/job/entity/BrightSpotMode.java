package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One highlight of an internship.
 */
@Keep
public class BrightSpotMode implements Serializable {
    private String brightSpotName;

    public String getBrightSpotName() {
        return brightSpotName;
    }

    public void setBrightSpotName(String brightSpotName) {
        this.brightSpotName = brightSpotName;
    }
}
