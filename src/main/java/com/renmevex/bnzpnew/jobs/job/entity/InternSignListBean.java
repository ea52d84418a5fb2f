package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of internship applications.
 */
@Keep
public class InternSignListBean implements Serializable {
    private List<InternSignBean> results;
    private int totalCount;

    public List<InternSignBean> getResults() {
        return results;
    }

    public void setResults(List<InternSignBean> results) {
        this.results = results;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
