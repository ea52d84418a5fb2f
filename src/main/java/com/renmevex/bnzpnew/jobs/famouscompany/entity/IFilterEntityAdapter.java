package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import java.util.List;

/**
 * What the filter popups read from a filter payload: two option lists with their section titles,
 * and the class menu. The lists are empty (null) unless the payload supplies them; the titles are
 * set by whoever loads the payload. The popups leave a missing grid empty and a missing title
 * blank.
 */
public abstract class IFilterEntityAdapter {
    private String firstTitleName;
    private String secondTitleName;

    /**
     * 第一组筛选项
     */
    public List<IFilterEntity> getFirstFilter() {
        return null;
    }

    /**
     * 第二组筛选项
     */
    public List<IFilterEntity> getSecondFilter() {
        return null;
    }

    /**
     * 分类菜单
     */
    public List<IFilterClass> getFilterClass() {
        return null;
    }

    /**
     * 第一组标题
     */
    public String getFirstTitleName() {
        return firstTitleName;
    }

    public void setFirstTitleName(String firstTitleName) {
        this.firstTitleName = firstTitleName;
    }

    /**
     * 第二组标题
     */
    public String getSecondTitleName() {
        return secondTitleName;
    }

    public void setSecondTitleName(String secondTitleName) {
        this.secondTitleName = secondTitleName;
    }
}
