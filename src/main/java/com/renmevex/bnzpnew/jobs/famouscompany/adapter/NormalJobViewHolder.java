/*
 * Row holder for the part-time job list. It looks up the name, price, time and location text views
 * and the clickable root layout once by id, so NormalJobAdapter can bind and attach its click
 * listener without searching the layout again.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;

/**
 * 普通兼职与有意兼职ViewHolder
 */

class NormalJobViewHolder extends RecyclerView.ViewHolder {
    TextView jobNameView;
    TextView jobPriceView;
    TextView jobTimeView;
    TextView jobLocationView;
    LinearLayout rootLayout;

    public NormalJobViewHolder(View itemView) {
        super(itemView);
        jobNameView = itemView.findViewById(R.id.tv_job_name);
        jobPriceView = itemView.findViewById(R.id.tv_job_price);
        jobTimeView = itemView.findViewById(R.id.tv_job_time);
        jobLocationView = itemView.findViewById(R.id.tv_job_location);
        rootLayout = itemView.findViewById(R.id.lay_root);
    }
}
