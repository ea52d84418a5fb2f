/*
 * Supplies one row to a vlayout list: a "more" link above a two-column grid of officer entries.
 * Each bind hands the whole string list to a new OfficerItemAdapter, so the inner grid reflects
 * the list held at bind time. setAdapterData swaps that list without notifying, so a rebind is
 * needed before the grid changes.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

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
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

import java.util.List;

/**
 * @描述 品探官
 */


public class OfficerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<String> officers;

    /**
     * Takes effect only on the next onBindViewHolder, which rebuilds the inner adapter from this
     * list.
     */
    public void setAdapterData(List<String> officers) {
        this.officers = officers;
    }

    class OfficerViewHolder extends RecyclerView.ViewHolder {

        TextView moreView;
        RecyclerView recyclerView;

        public OfficerViewHolder(View view) {
            super(view);
            moreView = view.findViewById(R.id.tv_officer_more);
            // Only records the click; onBindViewHolder replaces this listener with one that also
            // navigates.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                }
            });
            recyclerView = view.findViewById(R.id.rv_officer);
            // Two columns. The manager is set once per holder because it stays with the inner
            // RecyclerView across rebinds.
            GridLayoutManager manager = new GridLayoutManager(view.getContext(), 2);
            recyclerView.setLayoutManager(manager);
        }

        public void setData(List<String> list) {
            // A fresh inner adapter on every bind, so the grid's cells are rebuilt from the list
            // passed in rather than updated in place.
            OfficerItemAdapter itemAdapter = new OfficerItemAdapter(list);
            recyclerView.setAdapter(itemAdapter);
        }
    }



    public OfficerAdapter(List<String> officers) {
        this.officers = officers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new OfficerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.beanshop_epofficer,viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        OfficerViewHolder officerViewHolder = (OfficerViewHolder) viewHolder;
        // Replaces the constructor's listener and routes to the goods detail page without passing
        // a goods id.
        officerViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                RouteNavigator.newInstance("/greenbeanshop/goodDetail").navigation();
            }
        });
        officerViewHolder.setData(officers);
    }

    /**
     * 控制总共显示的item的数量
     */
    @Override
    public int getItemCount() {
        // One row however long the officer list is; the list length only changes how many cells
        // the inner grid shows.
        return 1;
    }

    /**
     * layout类型
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
