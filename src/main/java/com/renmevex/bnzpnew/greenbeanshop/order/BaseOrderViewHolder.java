/*
 * Base for order list rows. The constructor finds the shared goods views once; render then fills
 * the logo, title, total and info line and hands off to the subclass's renderByStatus for the
 * status-specific parts. Each subclass inflates its own layout, and every such layout must contain
 * the four ids looked up here.
 */
package com.renmevex.bnzpnew.greenbeanshop.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.OrderItemResp;
import com.renmevex.bnzpnew.greenbeanshop.util.ShopUtils;
import com.obdatix.common.util.PriceFormatter;
import com.quanovan.qimageloader.ImageLoaderProvider;

public abstract class BaseOrderViewHolder extends RecyclerView.ViewHolder {

    private ImageView logoView;
    private TextView titleView;
    private TextView infoView;
    private TextView sumView;

    public BaseOrderViewHolder(View itemView) {
        super(itemView);

        logoView = itemView.findViewById(R.id.iv_goods_logo);
        titleView = itemView.findViewById(R.id.goods_title);
        infoView = itemView.findViewById(R.id.goods_info);
        sumView = itemView.findViewById(R.id.goods_sum);
    }

    public void render(OrderItemResp resp, int index) {
        // Goods info may be missing; when it is, the logo and title are left untouched by this
        // bind.
        if (resp.getGoodsInfo() != null) {
            ImageLoaderProvider.getLoader().displayImage(logoView, resp.getGoodsInfo().getIndexImg());
            titleView.setText(resp.getGoodsInfo().getTitle());
        }
        // The total line puts a fixed prefix before the text from PriceFormatter.getAllPrice,
        // which takes both the score and the order price.
        sumView.setText("总计：" + PriceFormatter.getAllPrice(resp.getScore(), Double.valueOf(resp.getOrderPrice())));
        // Only order types 2 and 0 set the info line: type 2 shows the coupon date range and type
        // 0 shows the spec description from ShopUtils. Any other type leaves the line as it was.
        if (resp.getOrderType() == 2) {
            if (resp.getGoodsInfo() != null)
                infoView.setText(itemView.getContext().getString(R.string.beanshop_coupon_info, resp.getGoodsInfo().getCouponStartDate(), resp.getGoodsInfo().getCouponEndDate()));
        } else if (resp.getOrderType() == 0) {
            infoView.setText(ShopUtils.getSpecDes(resp.getSpec()));
        }
        renderByStatus(resp, index);
    }

    /**
     * Called last with the same order and index; each subclass fills its own status views here.
     */
    abstract void renderByStatus(OrderItemResp resp, int index);
}
