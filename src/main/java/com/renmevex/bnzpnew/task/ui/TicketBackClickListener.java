package com.renmevex.bnzpnew.task.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the toolbar's back click with ClickTracker, then calls the activity's onBackClick.
 */
final class TicketBackClickListener implements View.OnClickListener {
    private final TicketActivity host;

    TicketBackClickListener(TicketActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.onBackClick(view);
    }
}
