/*
 * View click handler that records the click with ClickTracker and then calls the fragment's
 * showInternTab with a PracticeEntity and PracticeAdapter captured at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.adapter.PracticeAdapter;
import com.renmevex.bnzpnew.jobs.job.entity.PracticeEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class CompanySummaryPracticeMoreClickListener implements View.OnClickListener {

    private final CompanySummaryFragment fragment;
    private final PracticeEntity entity;
    /**
     * The adapter reference is held for the listener's lifetime and passed on unchanged.
     */
    private final PracticeAdapter adapter;

    CompanySummaryPracticeMoreClickListener(CompanySummaryFragment fragment, PracticeEntity entity, PracticeAdapter adapter) {
        this.fragment = fragment;
        this.entity = entity;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Both captured objects go first, followed by the clicked view, so the fragment receives
        // the same entity and adapter on every click.
        this.fragment.showInternTab(this.entity, this.adapter, v);
    }
}
