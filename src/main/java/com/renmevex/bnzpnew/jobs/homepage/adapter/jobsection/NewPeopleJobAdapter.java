/*
 * Builds one section row containing a title, a "more" link and a nested vertical list of local
 * jobs shown through LocalJobListAdapter. The row exists only when the resource has at least four
 * entries. That is the same minimum LocalJobListAdapter needs, so the inner list has its four rows
 * whenever this section is shown. The more link logs the tap and routes to the nested jump target
 * when present.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class NewPeopleJobAdapter extends DelegateAdapter.Adapter<NewPeopleJobAdapter.NewPeopleJobViewHolder> {


    /**
     * Fixed item type 1, distinct from the other section adapters.
     */
    private final int viewType = 1;
    private LayoutInflater inflater;
    private Context context;
    private JumpResource jumpResource;

    public NewPeopleJobAdapter(Context context, JumpResource jumpResource) {
        this.context = context;
        this.jumpResource = jumpResource;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public NewPeopleJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.jobs_item_new_people_at_home_job, parent, false);

        return new NewPeopleJobViewHolder(view);
    }


    @Override
    public void onBindViewHolder(NewPeopleJobViewHolder holder, int position) {
        if (jumpResource != null) {
            holder.titleView.setText(jumpResource.title);
            // Without a nested target, no click handler is set on the more view.
            if (jumpResource.jumpResource != null) {
                holder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        JumpUtil.jump(context, jumpResource.jumpResource);
                    }
                });
            }

            holder.taskList.setLayoutManager(new LinearLayoutManager(context));
            // The divider is kept on the holder so it is added once per holder. Each extra
            // addItemDecoration call would draw another divider.
            if (holder.taskDivider == null) {
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(new ColorDrawable(context.getResources().getColor(R.color.c_e5e5e5)));
                holder.taskList.addItemDecoration(divider);
                holder.taskDivider = divider;
            }
            // A new LocalJobListAdapter is built on each bind, starting at page 0. Neither
            // setStatistic nor setPositionIdEntity is called on it, so its impression and click
            // tracking receive null for both.
            holder.taskList.setAdapter(new LocalJobListAdapter(jumpResource.resources));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Three resources give 0 rows; four or more give exactly 1.
        return jumpResource != null && jumpResource.resources != null && jumpResource.resources.size() >= 4 ? 1 : 0;
    }

    class NewPeopleJobViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moreView;
        RecyclerView taskList;
        DividerItemDecoration taskDivider;

        NewPeopleJobViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title_tips);
            moreView = (TextView) view.findViewById(R.id.tvMore);
            taskList = (RecyclerView) view.findViewById(R.id.rvTask);
            // Nested scrolling is off for the inner list, so it does not take part in nested
            // scrolling with the outer list.
            taskList.setNestedScrollingEnabled(false);
        }
    }
}
