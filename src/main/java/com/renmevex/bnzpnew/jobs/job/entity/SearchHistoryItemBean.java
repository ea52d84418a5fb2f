package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One stored search keyword. Two items are equal when type and keyword match, so saving a keyword
 * again replaces its old entry.
 */
@Keep
public class SearchHistoryItemBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private String historyName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHistoryName() {
        return historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHistoryItemBean)) return false;
        SearchHistoryItemBean other = (SearchHistoryItemBean) o;
        return type == other.type && TextUtils.equals(historyName, other.historyName);
    }

    @Override
    public int hashCode() {
        return 31 * type + (historyName == null ? 0 : historyName.hashCode());
    }
}
