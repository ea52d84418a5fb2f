/*
 * vlayout DelegateAdapter section that lists part-time jobs for a company, laid out linearly. Each
 * row shows the title, date, salary and an address with an optional distance, and every text value
 * passes through StringUtils.getNoNullString. Tapping a row routes to /jobs/workdetail with the
 * job's partJobId, passed as a string, using the row's own context.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

/**
 * 名企兼职
 */

public class FamousJobAdapter extends DelegateAdapter.Adapter {
    private List<CompanyDetailEntity.PartJobResult> jobs;
    /**
     * Created from the first parent's context and then reused for every later row inflation.
     */
    private LayoutInflater inflater;

    public FamousJobAdapter(List<CompanyDetailEntity.PartJobResult> jobs) {
        this.jobs = jobs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View item = inflater.inflate(R.layout.job_famous_recycler_item, parent, false);
        return new FamousJobViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check skips holders this adapter did not create, which can matter when vlayout
        // shares a pool across sections.
        if (holder instanceof FamousJobViewHolder) {
            final FamousJobViewHolder jobHolder = (FamousJobViewHolder) holder;
            final CompanyDetailEntity.PartJobResult job = jobs.get(position);

            jobHolder.titleView.setText(StringUtils.getNoNullString(job.getTitle()));
            jobHolder.timeView.setText(StringUtils.getNoNullString(job.getJobDate()));
            // The distance is appended only when it is non-empty. For example, address "Main St"
            // with distance "1.2km" shows "Main St/1.2km", while an empty distance shows just
            // "Main St".
            if (TextUtils.isEmpty(job.getDistance())) {
                jobHolder.locationView.setText(StringUtils.getNoNullString(job.getAddressDetail()));
            } else {
                jobHolder.locationView.setText(StringUtils.getNoNullString(job.getAddressDetail()) + "/" +
                        StringUtils.getNoNullString(job.getDistance()));
            }
            jobHolder.moneyView.setText(StringUtils.getNoNullString(job.getSalary()));
            jobHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    // The id is sent with withString, so the detail route receives it as a String
                    // extra.
                    RouteNavigator.newInstance("/jobs/workdetail")
                            .withString("partJobId", job.getPartJobId())
                            .navigation(jobHolder.itemView.getContext());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call returns a new LinearLayoutHelper, so the rows stack vertically within this
        // section.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    private class FamousJobViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, moneyView, timeView, locationView;
        View rootView;

        FamousJobViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_job_famous_title);
            moneyView = itemView.findViewById(R.id.tv_job_famous_money);
            timeView = itemView.findViewById(R.id.tv_job_famous_time);
            locationView = itemView.findViewById(R.id.tv_job_famous_location);
            rootView = itemView.findViewById(R.id.layRoot);
        }
    }
}
