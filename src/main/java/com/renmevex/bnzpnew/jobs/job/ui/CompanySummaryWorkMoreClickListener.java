/*
 * View click handler that records the click with ClickTracker and then calls the fragment's
 * showPartJobTab with a CompanyWorkListEntity and JobListAdapter captured at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.adapter.JobListAdapter;
import com.renmevex.bnzpnew.jobs.job.entity.CompanyWorkListEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class CompanySummaryWorkMoreClickListener implements View.OnClickListener {

    private final CompanySummaryFragment fragment;
    private final CompanyWorkListEntity entity;
    /**
     * The adapter reference is held for the listener's lifetime and passed on unchanged.
     */
    private final JobListAdapter adapter;

    CompanySummaryWorkMoreClickListener(CompanySummaryFragment fragment, CompanyWorkListEntity entity, JobListAdapter adapter) {
        this.fragment = fragment;
        this.entity = entity;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Both captured objects go first, followed by the clicked view, so the fragment receives
        // the same entity and adapter on every click.
        this.fragment.showPartJobTab(this.entity, this.adapter, v);
    }
}
