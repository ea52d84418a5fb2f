/*
 * Holds one page of HotWorkEntity results with paging counters; the defaults (page 1 of 1, size
 * 10, total 0) describe an empty first page, while results stays null.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热聘精选结束推荐列表
 */
@Keep
public class HotWorkReviewListEntity implements Serializable {
    public int pageNum = 1;
    public int pageSize = 10;
    public int totalCount = 0;
    public int totalPageNum = 1;

    public ArrayList<HotWorkEntity> results;
}
