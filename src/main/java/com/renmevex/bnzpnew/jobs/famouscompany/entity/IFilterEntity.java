/*
 * Contract for one filter option: display text plus a string key.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.entity;

public interface IFilterEntity {
    /**
     * 获取展示名字
     */
    String showTxt();
    /**
     * 获取展示KEY
     */
    String getFilterKey();
}
