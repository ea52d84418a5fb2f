/*
 * Click handler for the header's withdraw view. It reports the click to ClickTracker, then calls
 * NewPeopleAdapter.onWithdrawClick.
 */
package com.renmevex.bnzpnew.homepage.newpeople;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class WithdrawClickListener implements View.OnClickListener{
    private final NewPeopleAdapter adapter;

    WithdrawClickListener(NewPeopleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onWithdrawClick(v);
    }
}
