/*
 * Click listener that first passes the clicked view to ClickTracker.onClick, then forwards it to
 * the owning TicketRuleAdapter's onRuleClick.
 */
package com.renmevex.bnzpnew.task.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class RuleClickHandler implements View.OnClickListener {
    private final TicketRuleAdapter owner;
    RuleClickHandler(TicketRuleAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        owner.onRuleClick(view);
    }
}
