/*
 * Order row for a completed order. After the base goods part, it shows the order number and, only
 * for order type 0, the express-check area. That area's button sends the courier number and
 * company to the presenter.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.contract.OrderListContract;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;

public class OrderCompleteViewHolder extends BaseOrderViewHolder {

    private TextView orderNumView;
    private TextView expressView;
    private View expressContainer;

    /**
     * Set only in the ViewGroup constructor, so onCheckExpressClick needs an instance built that
     * way to reach a presenter.
     */
    private OrderListContract.OrderListPresenter listener;

    public OrderCompleteViewHolder(ViewGroup group, OrderListContract.OrderListPresenter listener) {
        this(LayoutInflater.from(group.getContext())
                .inflate(R.layout.beanshop_item_list_order_complete, group, false));
        this.listener = listener;
    }

    public OrderCompleteViewHolder(View itemView) {
        super(itemView);

        orderNumView = itemView.findViewById(R.id.tv_order_numb);
        expressView = itemView.findViewById(R.id.tv_check_express);
        expressContainer = itemView.findViewById(R.id.fl_check_express);

    }

    @Override
    public void renderByStatus(final OrderItemResp resp, int index) {
        orderNumView.setText(itemView.getContext().getString(R.string.beanshop_order_numb, Long.toString(resp.getOrderId())));
        // The listener is replaced on every bind, so the courier data comes from the order now
        // shown.
        expressView.setOnClickListener(new CheckExpressClickListener(this, resp));
        // Visibility is set in both cases, not just for type 0, because a recycled row may have
        // shown the area for an earlier order.
        expressContainer.setVisibility(resp.getOrderType() == 0 ? View.VISIBLE : View.GONE);
    }

    final void onCheckExpressClick(OrderItemResp resp, View view) {
        listener.checkExpress(resp.getCourierNumber(), resp.getCourierCompany());
    }

}
