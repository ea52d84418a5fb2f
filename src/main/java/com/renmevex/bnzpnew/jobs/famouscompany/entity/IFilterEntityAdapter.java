package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import java.util.List;

/**
 * What the filter popups read from a filter payload: two option lists with their section titles,
 * and the class menu. Every part is empty (null) unless the payload supplies it; the popups then
 * leave that grid empty and its title blank.
 */
public abstract class IFilterEntityAdapter {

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
        return null;
    }

    /**
     * 第二组标题
     */
    public String getSecondTitleName() {
        return null;
    }
}
