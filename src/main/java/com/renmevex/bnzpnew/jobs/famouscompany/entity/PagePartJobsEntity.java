package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.support.annotation.Keep;

import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recommended part-time jobs on the famous-company list.
 */
@Keep
public class PagePartJobsEntity implements Serializable {
    private List<WorkEntity> results;

    public List<WorkEntity> getResults() {
        return results;
    }

    public void setResults(List<WorkEntity> results) {
        this.results = results;
    }
}
