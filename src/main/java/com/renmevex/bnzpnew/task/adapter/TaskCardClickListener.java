/*
 * Per-card click handler bound to the adapter and its TaskBean: it records the click through
 * ClickTracker, then lets TaskRecyclerAdapter log the event and open the matching detail screen.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.view.View;

import com.renmevex.bnzpnew.task.entity.TaskBean;
import com.quanovan.tracking.hook.ClickTracker;

final class TaskCardClickListener implements View.OnClickListener {

    private final TaskRecyclerAdapter adapter;
    private final TaskBean task;

    TaskCardClickListener(TaskRecyclerAdapter adapter, TaskBean task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.openTaskDetail(task, v);
    }

}
