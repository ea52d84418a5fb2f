/*
 * A single shared instance, NOOP_LISTENER, sends each click to ClickTracker and then calls
 * NewPeopleActivity.onNoOpClick, whose body is empty.
 */
package com.renmevex.bnzpnew.homepage.newpeople;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class EmptyClickListener implements android.view.View.OnClickListener {
    static final android.view.View.OnClickListener NOOP_LISTENER = new EmptyClickListener();

    private EmptyClickListener() {
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        NewPeopleActivity.onNoOpClick(v);
    }
}
