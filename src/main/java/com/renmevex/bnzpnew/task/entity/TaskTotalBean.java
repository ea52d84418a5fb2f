/*
 * Keep-annotated summary of task totals: an int count, two earnings strings and two link strings.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

@Keep
public class TaskTotalBean {
    public int taskNumber;  // 赚钱总次数
    public String taskIng; // 任务赚钱
    public String ticketIng; // 兑现券赚钱
    public String duibaUrl; // 兑吧链接
    public String duibaUrl2; // 兑吧链接new

}
