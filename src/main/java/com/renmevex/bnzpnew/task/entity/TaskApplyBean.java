/*
 * Keep-annotated holder for the single id returned when a task application is created.
 */
package com.renmevex.bnzpnew.task.entity;

import android.support.annotation.Keep;

@Keep
public class TaskApplyBean {

    /**
     * 新增任务申请信息标识
     */
    public long taskApplyId;

}
