package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the sign list.
 */
@Keep
public class SignListBean implements Serializable {
    private List<SignBean> results;
    private boolean hasNext;
    private int partJobAdvanceApplyCount;

    public List<SignBean> getResults() {
        return results;
    }

    public void setResults(List<SignBean> results) {
        this.results = results;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getPartJobAdvanceApplyCount() {
        return partJobAdvanceApplyCount;
    }

    public void setPartJobAdvanceApplyCount(int partJobAdvanceApplyCount) {
        this.partJobAdvanceApplyCount = partJobAdvanceApplyCount;
    }
}
