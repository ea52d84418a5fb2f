/*
 * Order row for an order waiting to ship. The base render fills the goods part, and renderByStatus
 * adds a fixed status label and the formatted order number. It has no click actions, and neither
 * constructor takes a presenter.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderListContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;

public class OrderDeliveringViewHolder extends BaseOrderViewHolder {

    private TextView orderNumView;
    private TextView statusView;

    private OrderListContract.OrderListPresenter listener;

    public OrderDeliveringViewHolder(ViewGroup group) {
        this(LayoutInflater.from(group.getContext())
                .inflate(R.layout.beanshop_item_list_order_delivering, group, false));
    }

    public OrderDeliveringViewHolder(View itemView) {
        super(itemView);
        statusView = itemView.findViewById(R.id.tv_status);
        orderNumView = itemView.findViewById(R.id.tv_order_numb);

    }

    @Override
    void renderByStatus(OrderItemResp resp, int index) {
        statusView.setText("待发货");
        // Uses the same order-number format as the cancelled and completed rows: the long id goes
        // through Long.toString into beanshop_order_numb.
        orderNumView.setText(itemView.getContext().getString(R.string.beanshop_order_numb, Long.toString(resp.getOrderId())));
    }
}
