/*
 * vlayout DelegateAdapter section that lists company internships in a linear layout. Each row
 * shows the salary and title, then a line joining the company, town and weekly workdays. It also
 * shows a flow of tag chips built from the entry's bright spots, hidden when there are none.
 * Tapping a row routes to /jobs/interdetail with the practiceId as a long. The inflater cached in
 * onCreateViewHolder is reused by the tag adapter, so creation must come before bind, which
 * RecyclerView ensures.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 名企实习
 */

public class FamousPracticeAdapter extends DelegateAdapter.Adapter {
    /**
     * Set from the first parent's context in onCreateViewHolder; the TagAdapter's getView also
     * uses it to inflate chips.
     */
    private LayoutInflater inflater;
    private List<CompanyDetailEntity.Results> practices;

    public FamousPracticeAdapter(List<CompanyDetailEntity.Results> practices) {
        this.practices = practices;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        com.alibaba.android.vlayout.layout.LinearLayoutHelper helper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.job_famous_practice_recycler_item, parent, false);
        return new PracticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PracticeViewHolder) {
            final PracticeViewHolder practiceHolder = (PracticeViewHolder) holder;
            final CompanyDetailEntity.Results practice = practices.get(position);

            practiceHolder.moneyView.setText(StringUtils.getNoNullString(practice.getSalary()));
            practiceHolder.titleView.setText(StringUtils.getNoNullString(practice.getTitle()));
            // Each part is joined with single spaces. For example, company "Acme", town "Pudong"
            // and workdays "5" show "Acme Pudong 5".
            practiceHolder.timeView.setText(StringUtils.getNoNullString(practice.getCompanyName()) + " "
                    + StringUtils.getNoNullString(practice.getTownName()) + " "
                    + StringUtils.getNoNullString(practice.getWeekWorkDays()));

            //初始化标签
            if (practice.getBrightSpots() != null && !practice.getBrightSpots().isEmpty()) {
                // A fresh TagAdapter is set on every bind, so a recycled holder never keeps
                // another row's chips. Visibility is set in both branches for the same reason.
                practiceHolder.tagLayout.setAdapter( new TagAdapter<CompanyDetailEntity.BrightSpots>(practice.getBrightSpots()){

                    @Override
                    public View getView(FlowLayout parent, int position, CompanyDetailEntity.BrightSpots spot) {
                        // Each chip is a separate inflation of job_tag_famous; the root of that
                        // layout is cast directly to TextView.
                        TextView tv = (TextView) inflater.inflate(R.layout.job_tag_famous, parent, false);
                        tv.setText(spot.getBrightSpotName());
                        return tv;
                    }
                });
                practiceHolder.tagLayout.setVisibility(View.VISIBLE);
            } else {
                // On a null or empty spot list, the previous adapter stays attached but its layout
                // is hidden.
                practiceHolder.tagLayout.setVisibility(View.GONE);
            }

            practiceHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    //跳转实习详情
                    RouteNavigator.newInstance("/jobs/interdetail")
                            .withLong("practiceId", practice.getPracticeId())
                            .navigation(practiceHolder.rootView.getContext());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return practices == null ? 0 : practices.size();
    }


    /**
     * Holds the row views found once by id, so binding does not search the layout again.
     */
    class PracticeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, moneyView, timeView;
        View rootView;
        TagFlowLayout tagLayout;

        PracticeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_job_famous_title);
            moneyView = itemView.findViewById(R.id.tv_job_famous_money);
            timeView = itemView.findViewById(R.id.tv_job_famous_time);
            tagLayout = itemView.findViewById(R.id.tag_job_famous);
            rootView = itemView.findViewById(R.id.layRoot);
        }
    }
}
