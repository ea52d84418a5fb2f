package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import java.util.List;

/**
 * What the share picture of a famous company shows: title, subtitle, job type tags, logo,
 * background and the mini-program code.
 */
public class FamousShareEntity {
    private String shareTitle;
    private String shareSubTitle;
    private List<CompanyDetailEntity.FamousTab> jobTypes;
    private String logo;
    private String bgUrl;
    private String miniCodeUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public List<CompanyDetailEntity.FamousTab> getJobTypes() {
        return jobTypes;
    }

    public void setJobTypes(List<CompanyDetailEntity.FamousTab> jobTypes) {
        this.jobTypes = jobTypes;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
