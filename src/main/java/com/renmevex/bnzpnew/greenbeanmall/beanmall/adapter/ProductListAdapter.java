/*
 * Fills a list of product cells, each showing title, formatted price and image, and opens the
 * product's detail route when its cell is tapped. Binding reads the product at the given position
 * from the held list. The click handler captures that product, so a recycled cell opens the
 * product it was last bound to.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.util.CollectionUtil;
import com.obdatix.common.util.PriceFormatter;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaseGoodEntity> products;

    public ProductListAdapter(List<BaseGoodEntity> products) {
        this.products = products;
    }

    /**
     * Only the list reference is replaced and nothing here notifies the view, so the caller has to
     * trigger a refresh for the new list to show.
     */
    public void setProducts(List<BaseGoodEntity> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bean_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ProductViewHolder holder = (ProductViewHolder) viewHolder;
        final BaseGoodEntity good = products.get(i);
        holder.productName.setText(good.getTitle());

        // The regular score and price are used only when both sale fields are unset. With
        // salePrice null and saleScore 0 the cell shows score and price, but with salePrice null
        // and saleScore 50 it still shows the sale pair.
        if (good.getSalePrice() == null && good.getSaleScore() == 0) {
            holder.productPrice.setText(PriceFormatter.getAllPrice(good.getScore(), good.getPrice()));
        } else {
            holder.productPrice.setText(PriceFormatter.getAllPrice(good.getSaleScore(), good.getSalePrice()));
        }
        ImageLoaderProvider.getLoader().displayImage(holder.productImage, good.getIndexImg());

        holder.productRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The product id is passed as the goodsId int extra.
                RouteNavigator.newInstance("/greenbeanshop/goodDetail")
                        .withInt("goodsId", good.getId())
                        .navigation();

            }
        });

    }

    @Override
    public int getItemCount() {

        // Returns 0 when CollectionUtil.isEmpty reports the list empty, otherwise its size, so
        // binding never asks for a position past the list.
        return CollectionUtil.isEmpty(products) ? 0 : products.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private TextView productName;
        private TextView productPrice;
        private LinearLayout productRoot;

        public ProductViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.iv_product);
            productName = view.findViewById(R.id.tv_product_name);
            productPrice = view.findViewById(R.id.tv_bean_price);
            productRoot = view.findViewById(R.id.ll_root);
        }
    }
}
