/*
 * On click, reports the view to ClickTracker and then calls HomeJianZhiActivity.clearAllFilters
 * with the RadioGroup captured at construction and the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiRadioGroupClickListener implements View.OnClickListener {
    private final HomeJianZhiActivity activity;
    private final RadioGroup radioGroup;

    HomeJianZhiRadioGroupClickListener(HomeJianZhiActivity activity, RadioGroup radioGroup) {
        this.activity = activity;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.clearAllFilters(radioGroup, view);
    }
}
