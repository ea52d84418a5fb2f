/*
 * Click handler for one internship row. It keeps the PracticesMode and holder bound at that time,
 * records the click with ClickTracker, then lets PracticesAdapter.onPracticeClick open that
 * internship's detail route.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.famouscompany.component.PracticeViewHolder;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.quanovan.tracking.hook.ClickTracker;

final class PracticeClickListener implements View.OnClickListener {

    private final PracticesMode mode;
    private final PracticeViewHolder holder;

    PracticeClickListener(PracticesMode mode, PracticeViewHolder holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        PracticesAdapter.onPracticeClick(mode, holder, v);
    }
}
