/*
 * Binds goods items, held in the base class's items list, to rows that show a title, a formatted
 * price and an image loaded through Glide. Each bind first runs the base class's binding and then
 * renders the item at the same position.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.resp.GoodsItemBean;
import com.obdatix.common.adapter.SimpleRecyclerAdapter;
import com.obdatix.common.util.PriceFormatter;

public class GoodsAdapter extends SimpleRecyclerAdapter<GoodsAdapter.GoodsViewHolder, GoodsItemBean> {
    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.beanshop_item_recommend, viewGroup, false);
        return new GoodsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder goodsViewHolder, int i) {
        // Base-class binding runs before the row is filled from the item at index i.
        super.onBindViewHolder(goodsViewHolder, i);
        goodsViewHolder.render(items.get(i));
    }

    @Override
    public int getItemCount() {
        // The count follows the items list directly, so that list must be non-null whenever the
        // RecyclerView asks for the count.
        return items.size();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView title;
        private TextView salePrice;
        private TextView price;
        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_goods);
            title = itemView.findViewById(R.id.goods_name);
            salePrice = itemView.findViewById(R.id.sale_price);
            price = itemView.findViewById(R.id.price);

        }

        public void render(GoodsItemBean bean) {
            title.setText(bean.getTitle());
            // A nonzero sale score selects the pair of sale score and sale price; a sale score of
            // 0 falls back to the regular score and price. In both cases the formatter combines a
            // score with a price into the single price view.
            if (bean.getSaleScore()!=0){
                price.setText(PriceFormatter.getAllPrice(bean.getSaleScore(), Double.valueOf(bean.getSalePrice())));
            } else
                price.setText(PriceFormatter.getAllPrice(bean.getScore(), Double.valueOf(bean.getPrice())));
            // Glide loads the image asynchronously into this view, and binding the same view again
            // replaces any earlier request for it.
            Glide.with(image).load(bean.getIndexImg()).into(image);
        }
    }
}
