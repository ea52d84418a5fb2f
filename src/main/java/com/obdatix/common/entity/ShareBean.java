package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * What a plain share sends: logo, title, text, link and the mini program path.
 */
@Keep
public class ShareBean implements Serializable {
    private String logo;
    private String title;
    private String shareContent;
    private String targetUrl;
    private String miniAppShare;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getMiniAppShare() {
        return miniAppShare;
    }

    public void setMiniAppShare(String miniAppShare) {
        this.miniAppShare = miniAppShare;
    }
}
