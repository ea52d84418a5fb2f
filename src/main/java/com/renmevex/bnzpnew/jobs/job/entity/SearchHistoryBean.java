package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The stored search history (file "search_history"), newest first.
 */
@Keep
public class SearchHistoryBean implements Serializable {
    private List<SearchHistoryItemBean> historyName;
    private String keyName;

    public List<SearchHistoryItemBean> getHistoryName() {
        return historyName;
    }

    public void setHistoryName(List<SearchHistoryItemBean> historyName) {
        this.historyName = historyName;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
