package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of favourites.
 */
@Keep
public class WCollectListBean implements Serializable {
    private List<WorkCollectBean> partJobFavorites;
    private int totalCount;

    public List<WorkCollectBean> getPartJobFavorites() {
        return partJobFavorites;
    }

    public void setPartJobFavorites(List<WorkCollectBean> partJobFavorites) {
        this.partJobFavorites = partJobFavorites;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
