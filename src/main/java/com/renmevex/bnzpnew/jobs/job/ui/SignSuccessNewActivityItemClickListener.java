package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class SignSuccessNewActivityItemClickListener implements AdapterView.OnItemClickListener {
    private final SignSuccessNewActivity activity;
    SignSuccessNewActivityItemClickListener(SignSuccessNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The adapter position and the row id pass through unchanged. The tracker also receives
        // this listener itself.
        ClickTracker.onItemClick(this, adapterView, view, position, id);
        activity.onRecommendItemClick(adapterView, view, position, id);
    }
}
