/*
 * Serializable data holder for one screen's content: a quality-recommend resource bean, a list of
 * theme JumpEntity items and a title JumpEntity. The getters and setters store and return
 * references as given, with no copying or validation.
 */
package com.renmevex.bnzpnew.jobs.homepage.bean;

import com.renmevex.bnzpnew.jobs.homepage.entity.HomeQualityRecommendResourceBean;
import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

public class HomeThirdScreenEntity implements Serializable {

    private HomeQualityRecommendResourceBean qualityRecommends;
    private List<JumpEntity> qualityThemes;
    private JumpEntity recommendTitle;

    public HomeQualityRecommendResourceBean getQualityRecommends() {
        return qualityRecommends;
    }

    public void setQualityRecommends(HomeQualityRecommendResourceBean qualityRecommends) {
        this.qualityRecommends = qualityRecommends;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here; it is null if never set.
     */
    public List<JumpEntity> getQualityThemes() {
        return qualityThemes;
    }

    public void setQualityThemes(List<JumpEntity> qualityThemes) {
        this.qualityThemes = qualityThemes;
    }


    public JumpEntity getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(JumpEntity recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    @Override
    public String toString() {
        // Each field is prefixed with a newline so it prints on its own line; null fields print as
        // "null" through string concatenation.
        return "HomeThirdScreenEntity{" +
                "\nqualityRecommends=" + qualityRecommends +
                "\nqualityThemes=" + qualityThemes +
                "\nrecommendTitle=" + recommendTitle +
                "\n}";
    }
}
