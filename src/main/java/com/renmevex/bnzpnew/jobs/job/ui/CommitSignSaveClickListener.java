package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class CommitSignSaveClickListener implements View.OnClickListener {
    private final CommitSignActivity activity;
    CommitSignSaveClickListener(CommitSignActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onSaveClick(view);
    }
}
