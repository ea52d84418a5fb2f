/*
 * Click handler bound to one task and its position string, fixed at construction; each tap passes
 * the view to ClickTracker and then hands the task, position and view to the adapter's
 * onEverydayTaskClick.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.GreenBeanTaskEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class EverydayTaskClickListener implements View.OnClickListener {
    private final GreenBeanTaskAdapter adapter;

    private final GreenBeanTaskEntity.GreenBeanTask task;
    private final String position;

    EverydayTaskClickListener(GreenBeanTaskAdapter adapter, GreenBeanTaskEntity.GreenBeanTask task, String position) {
        this.adapter = adapter;
        this.task = task;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The position string is passed on unchanged.
        adapter.onEverydayTaskClick(task, position, v);
    }
}
