/*
 * RecyclerView adapter that shows one row per rule, with its name and its progress as completed
 * over needed count. onCreateViewHolder inflates the row into a MissionViewHolder,
 * onBindViewHolder fills it from the rule at that position, and taps pass through ClickTracker and
 * a statistics call before reaching the optional MissionItemClickListener.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.greenbeanmall.R;
import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.BeanTreeInitBean;
import com.obdatix.common.util.StatisticsUtil;
import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

public class BeanTreeMissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as is, not copied, and must be non-null because getItemCount reads
     * its size.
     */
    private List<BeanTreeInitBean.Rules> rules;
    private Context context;
    private LayoutInflater inflater;

    public BeanTreeMissionAdapter(Context context, List<BeanTreeInitBean.Rules> rules) {
        this.rules = rules;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_rv_tree_mission, parent, false);
        return new BeanTreeMissionAdapter.MissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true, since onCreateViewHolder only makes MissionViewHolder.
        if (holder instanceof MissionViewHolder){
            final MissionViewHolder missionViewHolder = (MissionViewHolder) holder;
            final BeanTreeInitBean.Rules rule = rules.get(position);
            // A completed count of 2 and a needed count of 5 show as 2/5.
            missionViewHolder.desc.setText(rule.getCompleteCount() + "/" + rule.getNeedCount());
            missionViewHolder.title.setText(rule.getName());
            // Each bind replaces the row's previous handler, so a recycled row reports the rule it
            // now shows.
            missionViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    StatisticsUtil.simpleStatisticsAction(v.getContext(), "C0890007");
                    // Read at click time, so setListener works after rows are bound; with none set
                    // the tap is only tracked.
                    if (listener != null){
                        listener.onItemClick(rule);
                    }
                }
            });
        }
    }

    private MissionItemClickListener listener;

    public void setListener(MissionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    class MissionViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView desc;
        LinearLayout container;

        public MissionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_mission_name);
            desc = itemView.findViewById(R.id.tv_mission_desc);
            container = itemView.findViewById(R.id.lay_mission);
        }
    }

    public interface MissionItemClickListener{
        void onItemClick(BeanTreeInitBean.Rules rule);
    }
}
