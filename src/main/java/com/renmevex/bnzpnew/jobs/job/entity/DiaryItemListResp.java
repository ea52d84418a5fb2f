package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of diaries and whether another page follows.
 */
@Keep
public class DiaryItemListResp implements Serializable {
    private List<DiaryItemResp> results;
    private boolean hasNext;

    public List<DiaryItemResp> getResults() {
        return results;
    }

    public void setResults(List<DiaryItemResp> results) {
        this.results = results;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
