package com.renmevex.bnzpnew.jobs.homepage.entity;

import android.support.annotation.Keep;

import com.obdatix.common.route.entity.JumpEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of quality recommends: the entries, the page number and the total count.
 */
@Keep
public class HomeQualityRecommendResourceBean implements Serializable {
    private List<JumpEntity> recourceLocations;
    private int pageNum;
    private int totalCount;

    public List<JumpEntity> getRecourceLocations() {
        return recourceLocations;
    }

    public void setRecourceLocations(List<JumpEntity> recourceLocations) {
        this.recourceLocations = recourceLocations;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
