/*
 * Relays radio-group selection changes to HomeJianZhiActivity.onGenderChecked, passing the group
 * and checked id unchanged, after ClickTracker.onCheckedChanged receives this listener, the group
 * and the id.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.widget.RadioGroup;

import com.quanovan.tracking.hook.ClickTracker;

final class HomeJianZhiCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final HomeJianZhiActivity activity;

    HomeJianZhiCheckedChangeListener(HomeJianZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        ClickTracker.onCheckedChanged(this, group, checkedId);
    activity.onGenderChecked(group, checkedId);
    }
}
