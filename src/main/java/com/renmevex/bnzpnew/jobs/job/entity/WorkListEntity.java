package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of part-time jobs, with what sharing the list shows.
 */
@Keep
public class WorkListEntity implements Serializable {
    private List<WorkEntity> results;
    private int totalCount;
    private String partJobShareTitle;
    private String partJobShareContent;
    private String partJobShareLogo;
    private String partJobShareUrl;
    private String miniAppShare;

    public List<WorkEntity> getResults() {
        return results;
    }

    public void setResults(List<WorkEntity> results) {
        this.results = results;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getPartJobShareTitle() {
        return partJobShareTitle;
    }

    public void setPartJobShareTitle(String partJobShareTitle) {
        this.partJobShareTitle = partJobShareTitle;
    }

    public String getPartJobShareContent() {
        return partJobShareContent;
    }

    public void setPartJobShareContent(String partJobShareContent) {
        this.partJobShareContent = partJobShareContent;
    }

    public String getPartJobShareLogo() {
        return partJobShareLogo;
    }

    public void setPartJobShareLogo(String partJobShareLogo) {
        this.partJobShareLogo = partJobShareLogo;
    }

    public String getPartJobShareUrl() {
        return partJobShareUrl;
    }

    public void setPartJobShareUrl(String partJobShareUrl) {
        this.partJobShareUrl = partJobShareUrl;
    }

    public String getMiniAppShare() {
        return miniAppShare;
    }

    public void setMiniAppShare(String miniAppShare) {
        this.miniAppShare = miniAppShare;
    }
}
