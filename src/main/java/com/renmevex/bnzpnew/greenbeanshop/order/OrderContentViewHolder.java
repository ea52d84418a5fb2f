/*
 * Order detail block that shows the receiver, goods and price. The ViewGroup constructor inflates
 * beanshop_item_order_content, the View constructor looks up each child once, and render fills
 * them from an OrderDetailResp. The order type picks what is shown: type 0 shows the address area
 * and spec text, type 2 hides the address area and shows the coupon date range, and any other type
 * hides the address area. Unlike the list rows, this block loads the goods image with Glide
 * directly.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderDetailResp;
import com.renmevex.bnzpnew.greenbeanshop.util.ShopUtils;
import com.obdatix.common.util.PriceFormatter;

public class OrderContentViewHolder extends RecyclerView.ViewHolder {

    private TextView receiverInfoView;
    private TextView locationView;
    private TextView titleView;
    private TextView infoView;
    private TextView postageView;
    private TextView sumView;
    private ImageView logoView;
    private View locationContainer;

    public OrderContentViewHolder(ViewGroup group) {
        this(LayoutInflater.from(group.getContext())
                .inflate(R.layout.beanshop_item_order_content, group, false));
    }

    public OrderContentViewHolder(View itemView) {
        super(itemView);

        sumView = itemView.findViewById(R.id.sum);
        receiverInfoView = itemView.findViewById(R.id.tv_receiver_info);
        locationView = itemView.findViewById(R.id.tv_receiver_location);
        titleView = itemView.findViewById(R.id.tv_goods_title);
        infoView = itemView.findViewById(R.id.tv_goods_info);
        postageView = itemView.findViewById(R.id.postage);
        logoView = itemView.findViewById(R.id.iv_goods_logo);
        locationContainer = itemView.findViewById(R.id.fl_location);
    }

    public void render(final OrderDetailResp resp) {
        // Title, image and freight come from goods info and are skipped when it is null, which
        // leaves those views unchanged.
        if (resp.getGoodsInfo() != null) {
            titleView.setText(resp.getGoodsInfo().getTitle());
            // Glide.with(view) ties the image load to that view's lifecycle.
            Glide.with(logoView).load(resp.getGoodsInfo().getIndexImg()).into(logoView);
            postageView.setText(resp.getGoodsInfo().getFreight());
        }
        // Same total as the list rows, but without a prefix.
        sumView.setText(PriceFormatter.getAllPrice(resp.getScore(), Double.valueOf(resp.getOrderPrice())));
        if (resp.getOrderType() == 0) {
            locationContainer.setVisibility(View.VISIBLE);
            // Consignee and mobile are joined on one line with three spaces between them.
            receiverInfoView.setText(resp.getConsignee() + "   " + resp.getMobile());
            locationView.setText(resp.getAddress());
            infoView.setText(ShopUtils.getSpecDes(resp.getSpec()));
        } else if (resp.getOrderType() == 2) {
            locationContainer.setVisibility(View.GONE);
            if (resp.getGoodsInfo() != null)
                infoView.setText(itemView.getContext().getString(R.string.beanshop_coupon_info, resp.getGoodsInfo().getCouponStartDate(), resp.getGoodsInfo().getCouponEndDate()));
        } else {
            locationContainer.setVisibility(View.GONE);
        }
    }
}
