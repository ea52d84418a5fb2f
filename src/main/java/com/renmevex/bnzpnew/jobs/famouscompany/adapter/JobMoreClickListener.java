/*
 * Stateless, shared click handler for the "more" row. It records the click with ClickTracker, then
 * lets FamousMoreAdapter.onMoreClick open the job list screen.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class JobMoreClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new JobMoreClickListener();

    private JobMoreClickListener() {}

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        FamousMoreAdapter.onMoreClick(v);
    }
}
