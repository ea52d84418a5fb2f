package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class CommitSignLoadMoreClickListener implements View.OnClickListener {
    private final CommitSignActivity activity;
    CommitSignLoadMoreClickListener(CommitSignActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.onLoadMoreClick(view);
    }
}
