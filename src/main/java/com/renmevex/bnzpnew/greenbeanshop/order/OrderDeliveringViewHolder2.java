/*
 * Row holder that inflates the beanshop_item_list_order_delivering layout for an order list and
 * adds no status-specific binding of its own.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;

public class OrderDeliveringViewHolder2 extends BaseOrderViewHolder {
    public OrderDeliveringViewHolder2(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.beanshop_item_list_order_delivering, parent, false));
    }
    public OrderDeliveringViewHolder2(View v) {
        super(v);
    }

    /**
     * Empty, so only the layout and the base class decide what this row shows.
     */
    @Override
    void renderByStatus(OrderItemResp orderItemResp, int position) {
    }
}
