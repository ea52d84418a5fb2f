/*
 * Wraps the daily task list from a task-centre response in one public field, kept whole by @Keep.
 */
package com.renmevex.bnzpnew.me.service.response;

import android.support.annotation.Keep;

import com.renmevex.bnzpnew.me.entity.TaskEntity;

import java.util.List;

@Keep
public class TaskCenterResponse {
    public List<TaskEntity> everyDayTask;
}
