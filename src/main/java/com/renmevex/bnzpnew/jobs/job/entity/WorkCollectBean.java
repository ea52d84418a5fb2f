/*
 * Serializable favourites entry that pairs a creation time and a favourite id with a WorkBean job
 * and a PracticesMode item. Its accessors store and return references unchanged, and all four
 * fields are null until set.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class WorkCollectBean implements Serializable {
    private String createTime;
    private WorkBean partJob;
    private PracticesMode practice;
    /**
     * WorkBean also carries a partJobFavoriteId, so the id can exist in both places, and nothing
     * here keeps the two equal.
     */
    private String partJobFavoriteId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public WorkBean getPartJob() {
        return partJob;
    }

    public void setPartJob(WorkBean partJob) {
        this.partJob = partJob;
    }

    public PracticesMode getPractice() {
        return practice;
    }

    public void setPractice(PracticesMode practice) {
        this.practice = practice;
    }

    public String getPartJobFavoriteId() {
        return partJobFavoriteId;
    }

    public void setPartJobFavoriteId(String partJobFavoriteId) {
        this.partJobFavoriteId = partJobFavoriteId;
    }
}
