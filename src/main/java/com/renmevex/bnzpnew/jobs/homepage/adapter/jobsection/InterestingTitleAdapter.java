/*
 * Shows a header row for a JumpResource: its title text and a "more" view. When the resource has a
 * nested jump target, tapping "more" logs the tap and routes to that target through JumpUtil. The
 * header exists only when the resource list holds at least two entries. That is the count that
 * fills one two-card row in InterestingJobAdapter.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.job.entity.JumpResource;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.tracking.hook.ClickTracker;

public class InterestingTitleAdapter extends DelegateAdapter.Adapter<InterestingTitleAdapter.InterestingTitleViewHolder> {

    /**
     * Fixed item type 4, distinct from the other section adapters.
     */
    private final int viewType = 4;
    private LayoutInflater inflater;
    private Activity activity;
    private JumpResource jumpResource;


    public InterestingTitleAdapter(Activity activity , JumpResource entity){
        this.activity = activity;
        this.jumpResource = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public InterestingTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.jobs_new_people_interesting_job_title, parent, false);

        return new InterestingTitleViewHolder(view); }


    @Override
    public void onBindViewHolder(InterestingTitleViewHolder holder, int position) {
        if(jumpResource != null){
            // An empty or null title leaves the layout's own text in place rather than clearing
            // it.
            if(!TextUtils.isEmpty(jumpResource.title)){
                holder.titleView.setText(jumpResource.title);
            }
            // Without a nested target, no click handler is set on the more view.
            if(jumpResource.jumpResource != null) {
                holder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracker.onClick(view);
                        // The target is read from the field at tap time, not captured at bind
                        // time.
                        JumpUtil.jump(activity, jumpResource.jumpResource);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null resource or a null list gives 0, a single resource gives 0, and two or more give
        // exactly one header row.
        return jumpResource != null && jumpResource.resources != null && jumpResource.resources.size() >= 2 ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    class InterestingTitleViewHolder extends RecyclerView.ViewHolder{
        TextView moreView ;
        TextView titleView;
        InterestingTitleViewHolder(View itemView){
            super(itemView);
            moreView = itemView.findViewById(R.id.tvMore);
            titleView = itemView.findViewById(R.id.tv_title_tips);

        }
    }
}
