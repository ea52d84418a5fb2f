/*
 * Carries the filter header data for a work list: area entries, first-level classifications, and
 * KVBean option lists for clearing forms and sort rules. Serializable, @Keep holder with no logic
 * of its own, where every list stays null until it is set.
 */
package com.obdatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class WorkListHeaderEntity implements Serializable {

    private List<WorkAreaClassEntity> areas;//地域信息，全国和省份
    private List<WorkFirstClassEntity> classifications;//一级分类信息
    private List<KVBean> clearingForms;//结算方式
    private List<KVBean> sortRules;//排序信息

    public List<WorkAreaClassEntity> getAreas() {
        return areas;
    }

    public void setAreas(List<WorkAreaClassEntity> areas) {
        this.areas = areas;
    }

    public List<WorkFirstClassEntity> getClassifications() {
        return classifications;
    }

    public void setClassifications(List<WorkFirstClassEntity> classifications) {
        this.classifications = classifications;
    }

    public List<KVBean> getClearingForms() {
        return clearingForms;
    }

    public void setClearingForms(List<KVBean> clearingForms) {
        this.clearingForms = clearingForms;
    }

    public List<KVBean> getSortRules() {
        return sortRules;
    }

    public void setSortRules(List<KVBean> sortRules) {
        this.sortRules = sortRules;
    }

    /**
     * Joins each list's own toString output; a null list prints as null rather than throwing.
     */
    @Override
    public String toString() {
        return "WorkListHeaderEntity{" +
                ", areas=" + areas +
                ", classifications=" + classifications +
                ", clearingForms=" + clearingForms +
                ", sortRules=" + sortRules +
                '}';
    }
}
