/*
 * Shows a vlayout list of JumpEntity rows, one per list entry, each with a rounded logo, a title,
 * a salary line and a go-in button. The list is held by reference, and the button hands the row's
 * entity to JumpUtil.jump for navigation.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class TaskListAdapter extends DelegateAdapter.Adapter<TaskListAdapter.TaskViewHolder> {
    private LayoutInflater inflater;
    private final int viewType = 6;
    /**
     * Assigned directly from the constructor, so getItemCount and onBindViewHolder see later
     * changes to the caller's list once the adapter is notified.
     */
    List<JumpEntity> jumpEntities;

    public TaskListAdapter(List<JumpEntity> entities) {
        jumpEntities = entities;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.jobs_new_people_task_item, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position) {
        // The size check keeps a position past the end from throwing, and a null entry leaves the
        // row untouched.
        if (jumpEntities != null && jumpEntities.size() > position) {
            final JumpEntity jumpEntity = jumpEntities.get(position);
            if (jumpEntity != null) {
                ImageLoaderProvider.getLoader().displayRoundCornersImage(holder.logoView, jumpEntity.image);
                // Empty title or salary text is skipped, so that view keeps whatever text it
                // already held.
                if (!TextUtils.isEmpty(jumpEntity.title)) {
                    holder.titleView.setText(jumpEntity.title);
                }
                if (!TextUtils.isEmpty(jumpEntity.salaryDesc))
                    holder.salaryView.setText(jumpEntity.salaryDesc);

                // The listener captures this holder and entity, so each rebind replaces it with
                // one for the new entry.
                holder.goInView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.onClick(v);
                        JumpUtil.jump(holder.goInView.getContext(), jumpEntity);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return jumpEntities == null ? 0 : jumpEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same constant 6, so all rows share one holder type.
        return viewType;
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView titleView, salaryView, addMoneyView, goInView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            salaryView = (TextView) itemView.findViewById(R.id.tv_money);
            addMoneyView = (TextView) itemView.findViewById(R.id.tv_add_money);
            goInView = (TextView) itemView.findViewById(R.id.tv_go_in);
        }
    }
}
