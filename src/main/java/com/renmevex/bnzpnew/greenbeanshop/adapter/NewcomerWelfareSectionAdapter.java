/*
 * Wraps the newcomer-welfare strip as one vlayout section: a single row laid out by
 * SingleLayoutHelper, whose holder contains a horizontal RecyclerView. On each bind the holder
 * builds a new NewcomerWelfareAdapter over the current goods list, so data passed to
 * setAdapterData appears at the next rebind.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.common.entity.BaseGoodEntity;
import com.obdatix.common.util.CollectionUtil;

import java.util.List;

public class NewcomerWelfareSectionAdapter extends DelegateAdapter.Adapter<NewcomerWelfareSectionAdapter.WelfareSectionHolder> {

    private List<BaseGoodEntity> goods;

    public NewcomerWelfareSectionAdapter(List<BaseGoodEntity> goods) {
        this.goods = goods;
    }
    
    /**
     * Does not notify; the new list reaches the strip on the next bind.
     */
    public void setAdapterData(List<BaseGoodEntity> goods) {
        this.goods = goods;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public NewcomerWelfareSectionAdapter.WelfareSectionHolder onCreateViewHolder(@NonNull ViewGroup parent, 
                                                                                 int viewType) {
        return new WelfareSectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.beanshop_newcomer_welfare_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewcomerWelfareSectionAdapter.WelfareSectionHolder holder, int position) {
        if (holder instanceof WelfareSectionHolder) {
            holder.setData(goods);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Constant type 2 for the single row.
        return 2;
    }

    @Override
    public int getItemCount() {
        // One row even when goods is empty; the inner list then receives no new data.
        return 1;
    }

    public class WelfareSectionHolder extends RecyclerView.ViewHolder {
        
        RecyclerView welfareList;

        public WelfareSectionHolder(View itemView) {
            super(itemView);

            welfareList = itemView.findViewById(R.id.rv_newcomer_welfare);
            
            // The horizontal orientation makes the inner list scroll sideways, independent of the
            // outer layout.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            welfareList.setLayoutManager(layoutManager);
        }

        public void setData(List<BaseGoodEntity> goods) {
            // For a null or empty list nothing is set, so the inner RecyclerView keeps whatever
            // adapter it already had, or none.
            if (!CollectionUtil.isEmpty(goods)) {

                // Creates a new inner adapter on every bind rather than updating the old one.
                NewcomerWelfareAdapter adapter = new NewcomerWelfareAdapter(goods);
                welfareList.setAdapter(adapter);
            }
        }
    }
}
