/*
 * Click listener for the express-check button: it records the click with ClickTracker, then passes
 * the order captured at bind time to OrderCompleteViewHolder.onCheckExpressClick.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.view.View;

import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.quanovan.tracking.hook.ClickTracker;

final class CheckExpressClickListener implements View.OnClickListener {
    /**
     * Holds the order from the render that created this listener; each bind replaces the listener
     * with a new one.
     */
    private final OrderItemResp item;
    private final OrderCompleteViewHolder owner;

    CheckExpressClickListener(OrderCompleteViewHolder owner, OrderItemResp item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        owner.onCheckExpressClick(item, v);
    }
}
