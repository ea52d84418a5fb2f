package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of internships.
 */
@Keep
public class PracticeEntity implements Serializable {
    private List<PracticesMode> results;
    private int totalCount;
    private int totalPageNum;

    public List<PracticesMode> getResults() {
        return results;
    }

    public void setResults(List<PracticesMode> results) {
        this.results = results;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }
}
