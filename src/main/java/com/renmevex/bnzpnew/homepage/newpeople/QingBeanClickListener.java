/*
 * Click handler for the header's bean-exchange view. It reports the click to ClickTracker, then
 * calls NewPeopleAdapter.onQingBeanClick.
 */
package com.renmevex.bnzpnew.homepage.newpeople;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class QingBeanClickListener implements View.OnClickListener{
    private final NewPeopleAdapter adapter;

    QingBeanClickListener(NewPeopleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onQingBeanClick(v);
    }
}
