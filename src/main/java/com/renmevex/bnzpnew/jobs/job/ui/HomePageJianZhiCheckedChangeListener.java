/*
 * Relays radio-group selection changes to HomePageJianZhiFragment.onGenderChanged, passing the
 * group and checked id as received, after ClickTracker.onCheckedChanged gets this listener, the
 * group and the id.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.widget.RadioGroup;

import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final HomePageJianZhiFragment fragment;

    HomePageJianZhiCheckedChangeListener(HomePageJianZhiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        ClickTracker.onCheckedChanged(this, group, checkedId);
    fragment.onGenderChanged(group, checkedId);
    }
}
