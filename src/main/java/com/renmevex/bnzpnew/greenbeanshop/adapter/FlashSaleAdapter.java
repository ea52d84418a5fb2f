/*
 * Renders flash-sale goods as rows. Each row shows an image, an optional discount label, the sale
 * price and a struck-through original price; PriceFormatter builds each price from a score and a
 * money amount. Tapping a row routes to the goods detail page with that item's id. The list is
 * held by reference and can be swapped with setGoods, after which the caller must notify the
 * adapter, as TimeLimitAdapter does.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.FlashSaleList;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.PriceFormatter;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import java.util.List;

public class FlashSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * May be null; getItemCount then reports zero rows, so binding never runs against it.
     */
    private List<FlashSaleList> items;


    /**
     * Replaces the list reference without notifying. Call notifyDataSetChanged or attach the
     * adapter afterwards to redraw.
     */
    public void setGoods(List<FlashSaleList> list){
        this.items = list;
    }

    public FlashSaleAdapter(List<FlashSaleList> items) {
        this.items = items;
    }

    class FlashSaleViewHolder extends RecyclerView.ViewHolder {

        private ImageView picView;
        private TextView discountView;
        private TextView priceView;
        private TextView originalPriceView;
        private FrameLayout rootView;

        public FlashSaleViewHolder(View itemView) {
            super(itemView);

            picView = itemView.findViewById(R.id.iv_limit_good_pic);
            discountView = itemView.findViewById(R.id.tv_discount_per);
            priceView = itemView.findViewById(R.id.tv_discount_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
            // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
            // strike-through that marks the superseded price.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rootView = itemView.findViewById(R.id.fl_root);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new FlashSaleViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.beanshop_limit_time_suprise_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

        FlashSaleViewHolder flashSaleViewHolder = (FlashSaleViewHolder) viewHolder;
        flashSaleViewHolder.originalPriceView.setText(PriceFormatter.getAllPrice(items.get(i).getScore(), items.get(i).getPrice()));
        flashSaleViewHolder.priceView.setText(PriceFormatter.getAllPrice(items.get(i).getSaleScore(), items.get(i).getSalePrice()));
        // A null or empty discount leaves the label blank. Otherwise the discount gets the suffix,
        // e.g. "20%" shows as "20%OFF".
        flashSaleViewHolder.discountView.setText(TextUtils.isEmpty(items.get(i).getDiscount()) ? "" : items.get(i).getDiscount() + "OFF");
        ImageLoaderProvider.getLoader().displayImage(flashSaleViewHolder.picView, items.get(i).getIndexImg());
        // Reads items at click time through the final position i, so it routes to whatever item
        // sits at that index in the current list.
        flashSaleViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                RouteNavigator.newInstance("/greenbeanshop/goodDetail").withInt("goodsId",items.get(i).getId()).navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count: null or empty gives 0, otherwise one row per element.
        return CollectionUtil.isEmpty(items) ? 0 : items.size();
    }
}
