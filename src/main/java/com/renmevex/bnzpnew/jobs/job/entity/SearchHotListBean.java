/*
 * Holds two independent lists of SearchHotWordBean, partJobSearchs and practiceSearchs. The
 * getters return the stored lists themselves, so a list left unset comes back null.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 热门搜索词汇 列表
 */
@Keep
public class SearchHotListBean {

    private List<SearchHotWordBean> partJobSearchs;
    private List<SearchHotWordBean> practiceSearchs;

    public List<SearchHotWordBean> getPartJobSearchs() {
        return partJobSearchs;
    }

    public void setPartJobSearchs(List<SearchHotWordBean> partJobSearchs) {
        this.partJobSearchs = partJobSearchs;
    }

    public List<SearchHotWordBean> getPracticeSearchs() {
        return practiceSearchs;
    }

    public void setPracticeSearchs(List<SearchHotWordBean> practiceSearchs) {
        this.practiceSearchs = practiceSearchs;
    }
}
