/*
 * RecyclerView adapter for internship rows. Each row shows the title and salary, a line joining
 * the company, town and weekly workdays, and a TagFlowLayout of bright-spot tags. Tapping a row
 * routes to /jobs/famous_company_detail, passing the practice id under the key starJobId. All
 * values are read from the list by the bind-time position, both during bind and later when a tag
 * view or click handler runs.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyDetailEntity;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.quanovan.tracking.hook.ClickTracker;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 名企实习适配器
 */

public class PracticeJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private and possibly null; getItemCount then reports 0.
     */
    List<CompanyDetailEntity.Results> practices;

    public PracticeJobAdapter(List<CompanyDetailEntity.Results> practices) {
        this.practices = practices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_practise_job, parent, false);
        return new PracticeJobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PracticeJobViewHolder viewHolder = (PracticeJobViewHolder) holder;
        viewHolder.nameView.setText(practices.get(position).getTitle());
        viewHolder.priceView.setText(practices.get(position).getSalary());
        // This uses plain string concatenation without getNoNullString, so a null field appears as
        // the text "null". For example, "Acme", "Pudong" and "5" give "Acme Pudong 5".
        viewHolder.companyView.setText(practices.get(position).getCompanyName() + " " +
                practices.get(position).getTownName() + " " + practices.get(position).getWeekWorkDays());
        // The TagAdapter is raw, and a new one is set on every bind. Its getView ignores the item
        // argument and reads the tag again through the outer position.
        viewHolder.tagLayout.setAdapter(new TagAdapter(practices.get(position).getBrightSpots()) {
            @Override
            public View getView(FlowLayout parent, int tagPosition, Object o) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tag_parctise_job, parent, false);
                TextView tag = (TextView) view.findViewById(R.id.tag_practise_job_welfare);
                // position is the row index; tagPosition is the tag index within that row's spot
                // list.
                tag.setText(practices.get(position).getBrightSpots().get(tagPosition).getBrightSpotName());
                return view;
            }
        });
        // The key is starJobId, but its value is the internship's practiceId.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                //跳转企业页面
                RouteNavigator.newInstance("/jobs/famous_company_detail")
                        .withLong("starJobId", practices.get(position).getPracticeId())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return practices != null ? practices.size() : 0;
    }

    /**
     * Views are looked up once per holder. The tag layout id tag_job_welfare must exist in
     * item_practise_job.
     */
    class PracticeJobViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView companyView;
        public LinearLayout rootLayout;
        public TagFlowLayout tagLayout;
        public PracticeJobViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_job_name);
            priceView = itemView.findViewById(R.id.tv_job_price);
            companyView = itemView.findViewById(R.id.tv_company_name);
            rootLayout = itemView.findViewById(R.id.lay_root);
            tagLayout = itemView.findViewById(R.id.tag_job_welfare);
        }
    }
}
