/*
 * Adds one footer row whose button opens the "/greenbeanshop/home" route, laid out by a
 * LinearLayoutHelper.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

public class FooterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper is created on each call instead of being kept in a field.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bean_item_footer, parent, false);
        return new ShopButtonViewHolder(view);
    }

    /**
     * Nothing depends on position, so the click listener is set once in the holder constructor and
     * binding has no work to do.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this lone footer row; getItemCount always returns 1.
        return 20;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private class ShopButtonViewHolder extends RecyclerView.ViewHolder {
        public ShopButtonViewHolder(View itemView) {
            super(itemView);

            // Reports the click to ClickTracker before navigating, in the same order the other
            // adapters in this package use.
            itemView.findViewById(R.id.bt_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    RouteNavigator.newInstance("/greenbeanshop/home").navigation();
                }
            });
        }
    }
}
