/*
 * Order detail block for redeeming a coupon. It shows the coupon code and coupon URL from the
 * goods info, with a copy action beside each. Each copy button records the click with
 * ClickTracker, puts its text on the clipboard through ShopUtils and shows a short toast. All of
 * this happens only when goods info is present.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.util.ShopUtils;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.tracking.hook.ClickTracker;

public class OrderRedeemViewHolder extends RecyclerView.ViewHolder {

    private TextView codeView;
    private TextView linkedView;
    private TextView linkedCopyView;
    private TextView codeCopyView;

    public OrderRedeemViewHolder(ViewGroup group) {
        this(LayoutInflater.from(group.getContext())
                .inflate(R.layout.beanshop_item_order_redeem, group, false));
    }

    public OrderRedeemViewHolder(View itemView) {
        super(itemView);

        codeView = itemView.findViewById(R.id.tv_code);
        linkedView = itemView.findViewById(R.id.tv_linked);
        linkedCopyView = itemView.findViewById(R.id.tv_linked_copy);
        codeCopyView = itemView.findViewById(R.id.tv_code_copy);
    }

    public void render(final OrderDetailResp resp) {
        // With no goods info nothing is set, so text and listeners from an earlier bind stay on
        // these views.
        if (resp.getGoodsInfo() != null) {
            codeView.setText(resp.getGoodsInfo().getCouponCode());
            linkedView.setText(resp.getGoodsInfo().getCouponUrl());
            // Each listener reads from resp when it is clicked rather than keeping a copy from
            // bind time, so it copies whatever the goods info holds at that moment.
            linkedCopyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    ShopUtils.CopyToClipboard(v.getContext(), resp.getGoodsInfo().getCouponUrl());
                    // The success toast follows the clipboard call within the same click.
                    ToastUtils.showShortStr("复制成功");
                }
            });
            codeCopyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    ShopUtils.CopyToClipboard(v.getContext(), resp.getGoodsInfo().getCouponCode());
                    ToastUtils.showShortStr("复制成功");
                }
            });
        }
    }
}
