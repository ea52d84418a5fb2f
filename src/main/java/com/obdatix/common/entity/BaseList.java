package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list response: the results and whether it is the last page.
 */
@Keep
public class BaseList<T> implements Serializable {
    private List<T> results;
    private boolean isEnd;

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public boolean isIsEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }
}
