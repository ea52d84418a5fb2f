/*
 * One page of task results, with page number, page size, total count and an isEnd flag that marks
 * the last page.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class TaskListBean {
    public int pageNum;// 直接是页号
    public int pageSize;// 每页条数
    public int totalCount;
    public List<TaskBean> results;
    public boolean isEnd; // 是否到底部了


    /**
     * isEnd is left out of the text.
     */
    @Override
    public String toString() {
        return "TaskListBean{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", results=" + results +
                '}';
    }
}
