/*
 * Renders a single-row section in a vlayout delegate list, and that row holds a title, a
 * two-column product grid and a find-more link. The outer adapter reports one item and passes the
 * whole product list to its holder on bind. The holder gives that list to a fresh
 * ProductListAdapter, which draws each product cell and handles product taps.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanmall.R;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class BeanRecommendSectionAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    List<BaseGoodEntity> products;

    public BeanRecommendSectionAdapter(List<BaseGoodEntity> products) {
        this.products = products;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RecommendHeaderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bean_item_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((RecommendHeaderHolder) viewHolder).bindData(products);
    }

    @Override
    public int getItemCount() {
        // The whole section is one row; the products are laid out inside it by the nested grid,
        // not as rows of this adapter.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same fixed type, so onCreateViewHolder always builds the
        // recommend holder.
        return 1099;
    }

    private class RecommendHeaderHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView recommendList;
        TextView findMoreView;

        public RecommendHeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            recommendList = itemView.findViewById(R.id.rvRecommend);
            // Products fill two columns left to right, so five products take three rows with the
            // last row half empty.
            recommendList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));

            findMoreView = itemView.findViewById(R.id.tv_find_more);
            findMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    RouteNavigator.newInstance("/greenbeanshop/home").navigation();
                }
            });
        }

        public void bindData(List<BaseGoodEntity> products) {
            // Each bind sets a new inner adapter, so the grid redraws from the current contents of
            // the shared list instead of keeping the previous adapter.
            recommendList.setAdapter(new ProductListAdapter(products));

        }
    }
}
