/*
 * Plain RecyclerView adapter for part-time job rows. Each row shows the title, salary and time
 * directly from the entity, and a location made of the address and distance joined by "/". Tapping
 * a row parses partJobId as a long and routes to /jobs/workdetail without passing a context. Row
 * views come from NormalJobViewHolder, and all rows share one view type.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

/**
 * 普通兼职与有意兼职适配器
 */

public class NormalJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CompanyDetailEntity.PartJobResult> jobs;

    public NormalJobAdapter(List<CompanyDetailEntity.PartJobResult> jobs) {
        this.jobs = jobs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_job, parent, false);
        return new NormalJobViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base implementation, which returns 0 for every position, so only one view
        // type exists.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalJobViewHolder viewHolder = (NormalJobViewHolder) holder;
        // Title, salary and jobTime are set as-is, without the getNoNullString wrapping used for
        // the location.
        viewHolder.jobNameView.setText(jobs.get(position).getTitle());
        viewHolder.jobPriceView.setText(jobs.get(position).getSalary());
        viewHolder.jobTimeView.setText(jobs.get(position).getJobTime());
        // The "/" is always inserted. For example, address "Main St" with distance "800m" shows
        // "Main St/800m".
        viewHolder.jobLocationView.setText(StringUtils.getNoNullString(jobs.get(position).getAddressDetail()) +
                "/" + StringUtils.getNoNullString(jobs.get(position).getDistance()));
        // The listener captures the position from bind time and reads the list again when tapped.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                //跳转兼职详情
                RouteNavigator.newInstance("/jobs/workdetail")
                        .withLong("partJobId", Long.parseLong(jobs.get(position).getPartJobId()))
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobs != null ? jobs.size() : 0;
    }
}
