/*
 * Holds the option lists for job sorting and filtering: categories, areas, clearing forms and sort
 * choices, each with a plain getter and setter. Because it is Serializable, the element types and
 * list implementations must also be serializable for an instance to be written.
 */
package com.renmevex.bnzpnew.jobs.job.entity;

import android.support.annotation.Keep;

import com.obdatix.common.entity.KVBean;
import com.obdatix.common.entity.WorkAreaClassEntity;
import com.obdatix.common.entity.WorkFirstClassEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 职位排序与筛选的数据实体
 */
@Keep
public class FilterData implements Serializable{
    /**
     * Each list is null until set, and each setter keeps the caller's list rather than a copy.
     */
    private List<WorkFirstClassEntity> category;
    private List<WorkAreaClassEntity> areas;
    private List<KVBean>  clearingForms;
    private List<KVBean> sorts;

    public List<WorkFirstClassEntity> getCategory() {
        return category;
    }

    public void setCategory(List<WorkFirstClassEntity> category) {
        this.category = category;
    }

    public List<WorkAreaClassEntity> getAreas() {
        return areas;
    }

    public void setAreas(List<WorkAreaClassEntity> areas) {
        this.areas = areas;
    }

    public List<KVBean> getClearingForms() {
        return clearingForms;
    }

    public void setClearingForms(List<KVBean> clearingForms) {
        this.clearingForms = clearingForms;
    }

    public List<KVBean> getSorts() {
        return sorts;
    }

    public void setSorts(List<KVBean> sorts) {
        this.sorts = sorts;
    }
}
