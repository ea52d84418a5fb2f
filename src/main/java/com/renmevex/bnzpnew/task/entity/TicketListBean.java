/*
 * One page of TicketBean results, with page number, page size and total count.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class TicketListBean {
    public int pageNum;// 直接是页号
    public int pageSize;// 每页条数
    public int totalCount;
    public List<TicketBean> results;

}
