/*
 * Public fields only, with no accessors: strings for display text and a long partJobId that reads
 * 0 until assigned.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import java.io.Serializable;

public class RecommendWorkEntity implements Serializable{

    public String qtsRemark;
    public String addressBuilding;
    public long partJobId;  // 兼职id
    public String distance; // 距离
    public String title; //标题
    public String salary;   // 薪资
    public String jobDate;  // 工作时间
}
