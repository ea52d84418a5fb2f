/*
 * Click handler for a job row that keeps the adapter, position and entry from the moment the row
 * was bound. Each click is first passed to ClickTracker, then forwarded to the adapter's
 * dispatchItemClick with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class WorkTagClickListener implements View.OnClickListener {
    private final WorkTagAdapter adapter;
    private final int position;
    private final WorkEntity workEntity;

    WorkTagClickListener(WorkTagAdapter adapter, int position, WorkEntity workEntity) {
        this.adapter = adapter;
        this.position = position;
        this.workEntity = workEntity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.dispatchItemClick(position, workEntity, v);
    }
}
