/*
 * Stateless shared click handler for the guide link: it reports the click to ClickTracker, then
 * opens the activity web page through SignViewHolder.openActivityPage.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class GuideClickListener implements View.OnClickListener {

    static final View.OnClickListener INSTANCE = new GuideClickListener();

    private GuideClickListener() {
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        NewPeopleRedPacketAdapter.SignViewHolder.openActivityPage(view);
    }
}
