/*
 * Contract for a filter category that exposes an id, a display name, a level string and its child
 * categories.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.entity;

import java.util.List;

public interface IFilterClass {
    /**
     * 获取本等级ID
     */
    String getClassId();

    /**
     * 获取本等级Name
     */
    String getClassName();

    /**
     * 获取级别，1表示返回1级菜单，2表示返回二级菜单
     */
    String getFilterClassLevel();

    /**
     * 获取下级列表
     */
    List<IFilterClass> getSecondClass();
}
