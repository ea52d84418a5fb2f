package com.renmevex.bnzpnew.jobs.famouscompany.entity;

/**
 * This is a plain holder with public mutable fields and no getters.
 */
public class SearchQueryEntity {

    public String query;      //字符串非必填
    public String tagId;      //字符串非必填
    /**
     * Every field is a String, including those whose notes say long.
     */
    public String classId;    //长整形非必填
    public String clearingForms;      //字符串
    public String sortRules;        //字符串
    public String positionId;         //长整型非必填
    public String industry;       //字符串
    public String practiceCycle;      //字符串
    public String practiceWorkDays;      //字符串
    public String beginDate;      //字符串
    public String endDate;      //字符串
    public String workTime;      //字符串
    public String beginTime;      //字符串
    public String endTime;      //字符串
    public String areaIds;      //长整形
    public String classLevel;
    public String sexRequire;
}
