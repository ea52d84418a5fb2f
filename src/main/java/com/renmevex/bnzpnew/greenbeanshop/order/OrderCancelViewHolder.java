/*
 * Order row for a cancelled order. The base render fills the goods part; renderByStatus then sets
 * the status label, the formatted order number and a click listener on the perform button. That
 * listener asks the presenter to delete the order at that position. OrderClosedViewHolder reuses
 * this row with a different label.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderListContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;

public class OrderCancelViewHolder extends BaseOrderViewHolder {

    protected TextView orderNumView;
    protected TextView statusView;
    protected TextView performView;

    /**
     * Set only by the ViewGroup constructor; the View constructor leaves it null, so onCancelClick
     * needs an instance built through the ViewGroup constructor.
     */
    protected OrderListContract.OrderListPresenter listener;

    public OrderCancelViewHolder(ViewGroup group, OrderListContract.OrderListPresenter listener) {
        this(LayoutInflater.from(group.getContext())
                .inflate(R.layout.beanshop_item_list_order_cancel, group, false));
        this.listener = listener;
    }

    public OrderCancelViewHolder(View itemView) {
        super(itemView);

        orderNumView = itemView.findViewById(R.id.tv_order_numb);
        performView = itemView.findViewById(R.id.tv_perform);

        statusView = itemView.findViewById(R.id.tv_status);
    }

    @Override
    public void renderByStatus(final OrderItemResp resp, final int index) {

        statusView.setText("已取消");
        // The long order id is turned into text and passed into the beanshop_order_numb format.
        orderNumView.setText(itemView.getContext().getString(R.string.beanshop_order_numb, Long.toString(resp.getOrderId())));
        // A fresh listener is set on each bind, so a click always uses this bind's order and index
        // rather than those of an earlier item shown in the recycled view.
        performView.setOnClickListener(new CancelClickListener(this, resp, index));

    }

    final void onCancelClick(OrderItemResp orderItemResp, int position, View view) {
        listener.deleteOrder(orderItemResp.getOrderId(), position);
    }
}
