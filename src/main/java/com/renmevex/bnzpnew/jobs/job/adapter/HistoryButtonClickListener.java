package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the click for tracking, then opens the history page from the holder's item view.
 */
final class HistoryButtonClickListener implements View.OnClickListener {

    private final View view;

    HistoryButtonClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        ExperienceHistoryAdapter2.HistoryButtonViewHolder.onHistoryButtonClick(view, v);
    }
}
