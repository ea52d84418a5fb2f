/*
 * Serializable first-level task category with a string id, a display name and an integer priority,
 * all public fields.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * desc:  任务分类 一级类型
 */
@Keep
public class TaskCategoryEntity implements Serializable {

    // foreClassifyId: 一级任务ID priority 级别
    public String foreClassifyId, name;
    /**
     * A plain int, so it reads 0 until assigned.
     */
    public int priority;

    @Override
    public String toString() {
        return "TaskCategoryEntity{" +
                "foreClassifyId=\'" + foreClassifyId + '\'' +
                ", name=\'" + name + '\'' +
                ", priority=" + priority +
                '}';
    }
}
