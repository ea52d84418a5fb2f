/*
 * Binds an order-list row for an order that can still be paid or cancelled, showing a status label
 * in the accent color, the order number and two buttons. The pay button passes the order id to the
 * presenter's prePay, together with a total that PriceFormatter builds from score and order price.
 * The cancel button passes the order id and the bound position to cancelOrder. Both handlers
 * report the click to ClickTracker first.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderListContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.util.PriceFormatter;

public class OrderPayViewHolder extends BaseOrderViewHolder {
    private TextView statusView;
    private TextView performButton;
    private TextView cancelButton;
    private TextView orderNumberView;
    private OrderListContract.OrderListPresenter actionListener;

    /**
     * Only this constructor sets actionListener, so rows whose buttons are clicked must be built
     * through it.
     */
    public OrderPayViewHolder(ViewGroup parent, OrderListContract.OrderListPresenter actionListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.beanshop_item_list_order_pay, parent, false));
        this.actionListener = actionListener;
    }

    public OrderPayViewHolder(View itemView) {
        super(itemView);
        statusView = (TextView) itemView.findViewById(R.id.tv_status);
        performButton = (TextView) itemView.findViewById(R.id.tv_perform);
        cancelButton = (TextView) itemView.findViewById(R.id.tv_cancel);
        orderNumberView = (TextView) itemView.findViewById(R.id.tv_order_numb);
    }

    @Override
    public void renderByStatus(final OrderItemResp orderItemResp, final int position) {
            // Each view is set on every bind, including cancelButton's visibility, because a
            // recycled holder keeps values from its previous row.
            statusView.setText("待付款");
            cancelButton.setVisibility(View.VISIBLE);
            orderNumberView.setText(itemView.getContext().getString(R.string.beanshop_order_numb, Long.toString(orderItemResp.getOrderId())));
            statusView.setTextColor(itemView.getResources().getColor(R.color.beanshop_fa5555));
            performButton.setText("立即支付");
            // Listeners are replaced on each bind and capture the final parameters, so a click
            // acts on the order and position bound last.
            performButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // 去支付
                    actionListener.prePay(orderItemResp.getOrderId(), PriceFormatter.getAllPrice(orderItemResp.getScore(),orderItemResp.getOrderPrice()));
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    actionListener.cancelOrder(orderItemResp.getOrderId(), position);
                }
            });
    }
}
