/*
 * Click handler for one part-time job row. It keeps the job and holder bound at that time, records
 * the click with ClickTracker, then lets PartJobsAdapter.onItemClick either follow the entry's
 * jump target or open the job detail.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.famouscompany.component.WorkViewHolder;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class WorkItemClickListener implements View.OnClickListener {
    private final WorkEntity entity;
    private final WorkViewHolder holder;

    WorkItemClickListener(WorkEntity entity, WorkViewHolder holder) {
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        PartJobsAdapter.onItemClick(entity, holder, v);
    }
}
