/*
 * Supplies a one-row section for a vlayout DelegateAdapter list: a title row laid out by a linear
 * helper, whose guide text opens a web page in the given Activity when tapped. The row view is
 * inflated in onCreateViewHolder, and the click handler is attached in onBindViewHolder.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter.jobsection;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.route.RouteConfig;

public class GuideTitleAdapter extends DelegateAdapter.Adapter<GuideTitleAdapter.GuideViewHolder> {
    private Activity activity;
    /**
     * Returned by getItemViewType for the single row, whatever the position.
     */
    private final int itemViewType = 9;                 // 本栏位的唯一标识
    private LayoutInflater inflater;

    /**
     * The Activity is kept only so it can be the starting context for the web route; it may be
     * null, which disables navigation.
     */
    public GuideTitleAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public GuideTitleAdapter.GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for later
        // rows.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the RecyclerView adds the view itself, while the parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.jobs_new_people_item_title,
                parent, false);
        return new GuideTitleAdapter.GuideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuideTitleAdapter.GuideViewHolder holder, int position) {
        // A new listener is set on every bind and replaces the previous one, so rebinding does not
        // stack handlers.
        holder.guideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the tracker before the null check, so it is recorded
                // even when no page opens.
                ClickTracker.onClick(v);
                if (activity != null){
                    RouteConfig.WebRoutes.routeToBaseWebActivity(activity,"https://m.campus-jobs.example/activity/v1?activityMark=81ce8da74a886e680781b4076136f989");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, so onBindViewHolder only ever sees position 0 and ignores it.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    class GuideViewHolder extends RecyclerView.ViewHolder {
        TextView guideText;

        GuideViewHolder(View view) {
            super(view);
            // If the layout lacks this id, guideText is null and the first bind throws.
            guideText = view.findViewById(R.id.tvGuide);
        }
    }

}
