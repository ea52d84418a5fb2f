package com.renmevex.bnzpnew.clockIn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 心情记录分页数据
 */
public class MoodRecordEntity implements Serializable {
    /**
     * 当前页的心情记录
     */
    private List<MoodResultEntity> results;

    public List<MoodResultEntity> getResults() {
        return results;
    }

    public void setResults(List<MoodResultEntity> results) {
        this.results = results;
    }
}
