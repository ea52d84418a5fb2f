/*
 * Builds one section row with two nested vertical lists under a title and a "more" link. The
 * ticket list is fed by TicketListAdapter from the ticket details. The task list is fed by
 * TaskListAdapter from the job resource's entries. The more link logs the tap and routes to the
 * resource's nested jump target when one exists. The row is always counted; each nested list is
 * set up only when its source is non-null.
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
import com.renmevex.bnzpnew.jobs.homepage.entity.NewPeopleRedPackageEntity;
import com.renmevex.bnzpnew.jobs.job.entity.JumpResource;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class MiniTaskAdapter extends DelegateAdapter.Adapter<MiniTaskAdapter.MiniTaskViewHolder> {

    /**
     * Fixed item type 5, distinct from the other section adapters.
     */
    private final int viewType = 5;
    private LayoutInflater inflater;
    private Context context;
    private List<NewPeopleRedPackageEntity.TicketDetail> tickets;
    private JumpResource jobEntry;


    public MiniTaskAdapter(Context context, List<NewPeopleRedPackageEntity.TicketDetail> tickets, JumpResource jobEntry) {
        this.context = context;
        this.tickets = tickets;
        this.jobEntry = jobEntry;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public MiniTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.jobs_item_new_people_minitask, parent, false);

        return new MiniTaskViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MiniTaskViewHolder holder, int position) {
        if(this.tickets!= null){
            // A fresh layout manager and adapter are created on each bind, so the inner list shows
            // whatever the tickets field holds at that moment.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.ticketList.setLayoutManager(manager);
            TicketListAdapter adapter = new TicketListAdapter(tickets);
            holder.ticketList.setAdapter(adapter);
        }

        if(jobEntry!= null){
            holder.titleView.setText(jobEntry.title);
            if (jobEntry.jumpResource != null) {
                holder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        JumpUtil.jump(context, jobEntry.jumpResource);
                    }
                });
            }

            holder.taskList.setLayoutManager(new LinearLayoutManager(context));
            // The decoration is remembered on the holder, so rebinding the same holder does not
            // stack a second divider. Item decorations accumulate on a RecyclerView.
            if (holder.taskDivider == null) {
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(new ColorDrawable(context.getResources().getColor(R.color.c_e5e5e5)));
                holder.taskList.addItemDecoration(divider);
                holder.taskDivider = divider;
            }
            // The resources list is passed on as is, including when it is null.
            TaskListAdapter adapter = new TaskListAdapter(jobEntry.resources);
            holder.taskList.setAdapter(adapter);

        }
    }

    @Override
    public int getItemCount() {

        // Always one row, even when tickets and jobEntry are both null.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    class MiniTaskViewHolder extends RecyclerView.ViewHolder{
        TextView moreView;
        RecyclerView ticketList;

        TextView titleView;
        RecyclerView taskList;
        DividerItemDecoration taskDivider;

        MiniTaskViewHolder(View view) {
            super(view);
            titleView= (TextView) view.findViewById(R.id.tv_title_tips);
            moreView = (TextView) view.findViewById(R.id.tvMore);
            ticketList = view.findViewById(R.id.rvTicket);
            // Both inner lists have nested scrolling turned off, so they do not take part in
            // nested scrolling with the outer list.
            ticketList.setNestedScrollingEnabled(false);
            taskList = (RecyclerView) view.findViewById(R.id.rvTask);
            taskList.setNestedScrollingEnabled(false);

        }
    }

}
