/*
 * Stateless click listener shared through INSTANCE, since the private constructor allows no other
 * instance. It passes the view to ClickTracker.onClick, then to
 * TicketBottomAdapter.routeToTicketHistory.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class TicketHistoryClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new TicketHistoryClickListener();
    private TicketHistoryClickListener() {
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        TicketBottomAdapter.routeToTicketHistory(view);
    }
}
