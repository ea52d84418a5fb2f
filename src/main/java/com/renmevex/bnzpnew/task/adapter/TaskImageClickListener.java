/*
 * Click handler for one step thumbnail, fixed at creation to the step's row position and image
 * URL; it records the click through ClickTracker and passes both to TaskStepAdapter.onImageClick.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class TaskImageClickListener implements View.OnClickListener {

    private final TaskStepAdapter adapter;
    private final int position;
    private final String url;

    TaskImageClickListener(TaskStepAdapter adapter, int position, String url) {
        this.adapter = adapter;
        this.position = position;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onImageClick(position, url, v);
    }

}
