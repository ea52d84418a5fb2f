package com.renmevex.bnzpnew.task.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the toolbar's back click with ClickTracker, then calls the activity's onBackClick.
 */
final class TicketHistoryBackClickListener implements View.OnClickListener {
    private final TicketHistoryActivity host;

    TicketHistoryBackClickListener(TicketHistoryActivity recipient) {
        host = recipient;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        host.onBackClick(view);
    }
}
