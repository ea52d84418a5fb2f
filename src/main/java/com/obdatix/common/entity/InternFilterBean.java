/*
 * Groups the option lists used to filter listings: cycle, sort-rule and work-day options as
 * ChineseMode items, plus industryPosition entries as InternFirstBean items. It is a Serializable,
 * @Keep data holder, so shrinking tools keep its member names, which matters when a JSON mapper
 * fills fields by name.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class InternFilterBean implements Serializable{
    private List<ChineseMode> practiceCycles; //周期
    private List<ChineseMode> practiceSortRules; //排序
    private List<ChineseMode> practiceWorkDays;  //工作日

    public List<ChineseMode> getPracticeCycles() {
        return practiceCycles;
    }

    public void setPracticeCycles(List<ChineseMode> practiceCycles) {
        this.practiceCycles = practiceCycles;
    }

    public List<ChineseMode> getPracticeSortRules() {
        return practiceSortRules;
    }

    public void setPracticeSortRules(List<ChineseMode> practiceSortRules) {
        this.practiceSortRules = practiceSortRules;
    }

    public List<ChineseMode> getPracticeWorkDays() {
        return practiceWorkDays;
    }

    public void setPracticeWorkDays(List<ChineseMode> practiceWorkDays) {
        this.practiceWorkDays = practiceWorkDays;
    }

    /**
     * Declared apart from the other lists but handled the same way by its accessors; it stays null
     * until set.
     */
    private List<InternFirstBean> industryPosition;

    public List<InternFirstBean> getIndustryPosition() {
        return industryPosition;
    }

    public void setIndustryPosition(List<InternFirstBean> industryPosition) {
        this.industryPosition = industryPosition;
    }
}
