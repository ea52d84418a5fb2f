/*
 * Sends a click to ClickTracker and then to NewPeopleActivity.onRuleClick, which reports an event
 * and opens the rules page.
 */
package com.renmevex.bnzpnew.homepage.newpeople;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class RuleClickListener implements android.view.View.OnClickListener {
    private final NewPeopleActivity activity;

    RuleClickListener(NewPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.onRuleClick(v);
    }
}
