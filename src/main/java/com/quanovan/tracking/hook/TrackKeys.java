/*
 * Key names shared by the tracking code, such as page name, view path, sub path, event type, data
 * path and business data, kept in one class so writers and readers of tracking data use the same
 * strings.
 */
package com.quanovan.tracking.hook;

/**
 * 操作过程中使用的键名常量，可以统一管理
 */

public class TrackKeys {
    public static final String PAGE_NAME = "pageName";              // page名
    public static final String VIEW_PATH = "viewPath";              // view路径
    public static final String SUB_PATH = "subPath";                // view子路径
    public static final String EVENT_TYPE = "eventType";            // 事件类型


    public static final String DATA_PATH = "dataPath";              // 数据路径



    public static final String BUSINESS_DATA = "businessData";      // 业务数据

    public static final String THIS_REF = "this";
    public static final String ITEM = "item";
    public static final String CONTEXT = "context";
    public static final String PARENT = "parent";
}
