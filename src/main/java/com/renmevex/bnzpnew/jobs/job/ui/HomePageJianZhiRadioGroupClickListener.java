/*
 * On click, reports the view to ClickTracker, then calls
 * HomePageJianZhiFragment.onResetFilterClick with the RadioGroup captured at construction and the
 * clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiRadioGroupClickListener implements View.OnClickListener {
    private final HomePageJianZhiFragment fragment;
    private final RadioGroup radioGroup;

    HomePageJianZhiRadioGroupClickListener(HomePageJianZhiFragment fragment, RadioGroup radioGroup) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onResetFilterClick(radioGroup, view);
    }
}
