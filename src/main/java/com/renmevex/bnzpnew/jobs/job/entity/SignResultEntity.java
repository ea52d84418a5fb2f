package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * What the share poster of a job shows.
 */
@Keep
public class SignResultEntity implements Serializable {
    private String shareTitle;
    private String bgUrl;
    private String miniCodeUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getMiniCodeUrl() {
        return miniCodeUrl;
    }

    public void setMiniCodeUrl(String miniCodeUrl) {
        this.miniCodeUrl = miniCodeUrl;
    }
}
