/*
 * Uses the cancelled-order layout and delete action but shows a different status label.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.view.ViewGroup;

import com.renmevex.bnzpnew.greenbeanshop.contract.OrderListContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;

public class OrderClosedViewHolder extends OrderCancelViewHolder {
    public OrderClosedViewHolder(ViewGroup group, OrderListContract.OrderListPresenter listener) {
        super(group, listener);
    }

    @Override
    public void renderByStatus(OrderItemResp resp, int index) {
        // Super runs first, and its label is then overwritten; reversing the two steps would leave
        // the cancelled label showing.
        super.renderByStatus(resp, index);
        statusView.setText("交易关闭");
    }
}
