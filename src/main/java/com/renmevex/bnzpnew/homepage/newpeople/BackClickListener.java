/*
 * Sends a click to ClickTracker and then to NewPeopleActivity.onBackClick, which closes the
 * screen. The listener holds the activity it was built with.
 */
package com.renmevex.bnzpnew.homepage.newpeople;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class BackClickListener implements android.view.View.OnClickListener {
    private final NewPeopleActivity activity;

    BackClickListener(NewPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.onBackClick(v);
    }
}
