/*
 * Plain RecyclerView adapter for a list of recommended jobs, one row per entry, showing title,
 * salary, date and a building/distance line. A tap on a row's root layout records the click and
 * opens the job detail route with that job's part-job id. A null list counts as empty.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.RecommendWorkEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class RecommendWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<RecommendWorkEntity> jobs;

    public RecommendWorkAdapter(List<RecommendWorkEntity> jobs) {
        this.jobs = jobs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendWorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_job, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecommendWorkViewHolder myHolder = (RecommendWorkViewHolder) holder;
        myHolder.titleView.setText(jobs.get(position).title);
        myHolder.salaryView.setText(jobs.get(position).salary);
        myHolder.timeView.setText(jobs.get(position).jobDate);
        // Each part goes through StringUtils.getNoNullString before the two are joined with a
        // slash.
        myHolder.locationView.setText(StringUtils.getNoNullString(jobs.get(position).addressBuilding) + "/" + StringUtils.getNoNullString(jobs.get(position).distance));
        // The listener reads jobs at the position captured at bind time, which is why position is
        // final; it opens whatever job sits in that slot of the list when tapped.
        myHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Navigates without passing a context, unlike the other routes in this package.
                RouteNavigator.newInstance("/jobs/workdetail").withLong("partJobId", jobs.get(position).partJobId).navigation();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        int size = 0;
        if (jobs != null) {
            size = jobs.size();
        }
        return size;
    }

    /**
     * Looks up the four text views and the clickable root once per inflated row.
     */
    class RecommendWorkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, salaryView, timeView, locationView;
        LinearLayout rootLayout;

        public RecommendWorkViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_job_name);
            salaryView = (TextView) itemView.findViewById(R.id.tv_job_price);
            timeView = (TextView) itemView.findViewById(R.id.tv_job_time);
            locationView = (TextView) itemView.findViewById(R.id.tv_job_location);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.lay_root);

        }
    }
}
