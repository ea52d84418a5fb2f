/*
 * Shows a single marquee row that plays the results of one RollingEntity. Tapping the row opens
 * the entity's url through the common web page route. Each bind gives the row a
 * MarqueeClickListener, which calls back into onMarqueeClick with the bound holder.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.holder.WinnerViewHolder;
import com.renmevex.bnzpnew.jobs.job.entity.RollingEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

public class MarqueeAdapter extends DelegateAdapter.Adapter {
    RollingEntity rollingEntity;

    public MarqueeAdapter(RollingEntity rollingEntity) {
        this.rollingEntity = rollingEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WinnerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_item_win_marquee, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WinnerViewHolder holder = (WinnerViewHolder) viewHolder;
        holder.marqueeView.playData(rollingEntity.results);

        viewHolder.itemView.setOnClickListener(new MarqueeClickListener(this, viewHolder));
    }

    /**
     * Navigates with the context of the holder's item view and passes rollingEntity.url under the
     * prdUrl key.
     */
    final void onMarqueeClick(RecyclerView.ViewHolder viewHolder, View v) {
        RouteNavigator.newInstance("/common/baseweb")
                .withString("prdUrl", rollingEntity.url)
                .navigation(viewHolder.itemView.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 12.
        return 12;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, whatever rollingEntity.results holds.
        return 1;
    }
}
