/*
 * Click listener bound to one order row: it records the click with ClickTracker, then passes the
 * stored order and position to OrderCancelViewHolder.onCancelClick.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.view.View;

import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.quanovan.tracking.hook.ClickTracker;

final class CancelClickListener implements View.OnClickListener {
    private final OrderItemResp item;
    private final OrderCancelViewHolder owner;
    /**
     * Position captured when the row was bound; it is passed on unchanged, so it is the row's
     * position at bind time.
     */
    private final int position;

    CancelClickListener(OrderCancelViewHolder owner, OrderItemResp item,
                        int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        owner.onCancelClick(item, position, v);
    }
}
