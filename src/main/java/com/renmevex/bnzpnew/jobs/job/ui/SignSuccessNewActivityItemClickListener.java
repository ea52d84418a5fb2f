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
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // i is the adapter position and l the row id. The tracker also receives this listener
        // itself.
        ClickTracker.onItemClick(this, adapterView, view, i, l);
        activity.onRecommendItemClick(adapterView, view, i, l);
    }
}
