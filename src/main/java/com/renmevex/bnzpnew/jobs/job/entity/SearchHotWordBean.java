/*
 * Holds one keyword and its int id. The id defaults to 0 and keywords to null until set, and
 * neither setter checks its argument.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

/**
 * 热门搜索词汇
 */
@Keep
public class SearchHotWordBean{
    private String keywords;    // 关键字
    private int searchKeywordsId;   //  搜索关键字ID

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getSearchKeywordsId() {
        return searchKeywordsId;
    }

    public void setSearchKeywordsId(int searchKeywordsId) {
        this.searchKeywordsId = searchKeywordsId;
    }
}
