/*
 * Click listener tied to one row. It passes the view to ClickTracker.onClick, then reports its
 * fixed position to the owning TicketSelectAdapter's onItemChecked.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class TicketSelectClickListener implements View.OnClickListener {
    private final TicketSelectAdapter owner;
    private final int position;

    TicketSelectClickListener(TicketSelectAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        owner.onItemChecked(this.position, view);
    }
}
