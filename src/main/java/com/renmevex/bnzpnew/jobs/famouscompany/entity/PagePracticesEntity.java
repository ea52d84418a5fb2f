package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import android.support.annotation.Keep;

import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recommended internships on the famous-company list.
 */
@Keep
public class PagePracticesEntity implements Serializable {
    private List<PracticesMode> results;

    public List<PracticesMode> getResults() {
        return results;
    }

    public void setResults(List<PracticesMode> results) {
        this.results = results;
    }
}
