/*
 * Binds products into rows with an image, a title and a single price, and routes to the
 * goods-detail page on tap. The price shows the sale values when any are present and the regular
 * values otherwise, both formatted by PriceFormatter. setProducts swaps the list without
 * notifying, so the change shows on the next rebind.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.PriceFormatter;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<BaseGoodEntity> products;

    public ProductListAdapter(List<BaseGoodEntity> products) {
       
        this.products = products;
    }

    public void setProducts(List<BaseGoodEntity> products) {
        
        this.products = products;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.beanshop_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        // The entity is captured here, so the click listener later opens this exact good and not
        // whatever sits at the position at tap time.
        final BaseGoodEntity good = products.get(position);

        productViewHolder.titleView.setText(good.getTitle());


        // without a sale price the regular price is shown
        if (good.getSalePrice() == null && good.getSaleScore() == 0) {

            productViewHolder.priceView.setText(PriceFormatter.getAllPrice(good.getScore(), good.getPrice()));
        } else {

            productViewHolder.priceView.setText(PriceFormatter.getAllPrice(good.getSaleScore(), good.getSalePrice()));
        }

        // The image loader fills the view from the good's index image.
        ImageLoaderProvider.getLoader().displayImage(productViewHolder.productImage, good.getIndexImg());

        productViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            //跳转商品详情
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                RouteNavigator.newInstance("/greenbeanshop/goodDetail")
                        .withInt("goodsId", good.getId())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        
        // A null or empty list yields zero rows.
        return CollectionUtil.isEmpty(products) ? 0 : products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView productImage;
        private TextView titleView;
        private TextView priceView;

        private LinearLayout rootLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product);
            titleView = itemView.findViewById(R.id.tv_product_name);
            priceView = itemView.findViewById(R.id.tv_bean_price);
            rootLayout = itemView.findViewById(R.id.ll_root);
        }
    }
}
