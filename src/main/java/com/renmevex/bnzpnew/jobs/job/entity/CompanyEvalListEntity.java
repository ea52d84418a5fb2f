package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a company's evaluations.
 */
@Keep
public class CompanyEvalListEntity implements Serializable {
    private List<PartJobEvaluation> results;
    private int totalCount;

    public List<PartJobEvaluation> getResults() {
        return results;
    }

    public void setResults(List<PartJobEvaluation> results) {
        this.results = results;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
