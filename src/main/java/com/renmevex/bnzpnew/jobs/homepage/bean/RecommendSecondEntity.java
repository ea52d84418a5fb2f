/*
 * Serializable holder for a second screen made of four HomeTitleItemBean blocks, each with plain
 * getters and setters; every block carries its own title and lists.
 */
package com.renmevex.bnzpnew.jobs.homepage.bean;

import java.io.Serializable;

public class RecommendSecondEntity implements Serializable {
    private HomeTitleItemBean today;
    private HomeTitleItemBean home;
    private HomeTitleItemBean interest;
    /**
     * Same name as a field in HomeThirdScreenEntity, but here the type is HomeTitleItemBean, not
     * HomeQualityRecommendResourceBean.
     */
    private HomeTitleItemBean qualityRecommends;

    public HomeTitleItemBean getToday() {
        return today;
    }

    public void setToday(HomeTitleItemBean today) {
        this.today = today;
    }

    public HomeTitleItemBean getHome() {
        return home;
    }

    public void setHome(HomeTitleItemBean home) {
        this.home = home;
    }

    public HomeTitleItemBean getInterest() {
        return interest;
    }

    public void setInterest(HomeTitleItemBean interest) {
        this.interest = interest;
    }

    public HomeTitleItemBean getQualityRecommends() {
        return qualityRecommends;
    }

    public void setQualityRecommends(HomeTitleItemBean qualityRecommends) {
        this.qualityRecommends = qualityRecommends;
    }
}
