/*
 * Fills the cards of the newcomer-welfare strip from a list of goods. Each card shows the image,
 * the sale price and the struck-through regular price, both formatted by PriceFormatter from a
 * score and a money amount. Tapping a card logs the click with ClickTracker and routes to the
 * goods-detail page with that good's id. The list is set once in the constructor, and no method
 * replaces it.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.PriceFormatter;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import java.util.List;

public class NewcomerWelfareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<BaseGoodEntity> goods;

    public NewcomerWelfareAdapter(List<BaseGoodEntity> goods) {
        this.goods = goods;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.beanshop_newcomer_welfare_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        GoodViewHolder goodViewHolder = (GoodViewHolder) holder;

        // The regular price combines score and price, and the sale price combines sale score and
        // sale price, each through PriceFormatter.getAllPrice.
        goodViewHolder.originalPrice.setText(PriceFormatter.getAllPrice(goods.get(position).getScore(), goods.get(position).getPrice()));
        goodViewHolder.discountPrice.setText(PriceFormatter.getAllPrice(goods.get(position).getSaleScore(), goods.get(position).getSalePrice()));

        ImageLoaderProvider.getLoader().displayImage(goodViewHolder.goodImage, goods.get(position).getIndexImg());
        
        // The listener reads goods at tap time through the captured position.
        goodViewHolder.cardRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                RouteNavigator.newInstance("/greenbeanshop/goodDetail")
                        .withInt("goodsId", goods.get(position).getId())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(goods) ? 0 : goods.size();
    }

    class GoodViewHolder extends RecyclerView.ViewHolder {

        private TextView originalPrice;
        private TextView discountPrice;
        private CardView cardRoot;

        private ImageView goodImage;

        public GoodViewHolder(View itemView) {
            super(itemView);
            goodImage = itemView.findViewById(R.id.img_good);
            discountPrice = itemView.findViewById(R.id.tv_discount_price);
            originalPrice = itemView.findViewById(R.id.tv_original_price);
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            cardRoot = itemView.findViewById(R.id.card_root);
        }
    }
}
