/*
 * Lists recommended internships as one vlayout section: a title row at position 0, then one
 * PracticeViewHolder row for each entry of the stored page. Row positions map to page results by
 * subtracting one for the title. Taps go through PracticeClickListener to onPracticeClick, which
 * routes to the internship detail with the practice id. setPagePractices only stores the page, and
 * it must be set before the count is read.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.component.PracticeViewHolder;
import com.renmevex.bnzpnew.jobs.famouscompany.component.TitleViewHolder;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.PagePracticesEntity;
import com.renmevex.bnzpnew.jobs.job.entity.PracticesMode;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;

public class PracticesAdapter extends DelegateAdapter.Adapter {
    private PagePracticesEntity pagePractices;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is the title and everything else a practice row, matching getItemViewType.
        if (viewType == 2) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_title, parent, false));
        } else {
            return new PracticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_practice_item_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((TitleViewHolder) holder).titleView.setText("推荐实习");
        } else {
            // Minus one skips the title, so row 1 binds result 0.
            final PracticesMode mode = pagePractices.getResults().get(position - 1);
            final PracticeViewHolder practiceViewHolder = (PracticeViewHolder) holder;
            practiceViewHolder.setData(mode);
            holder.itemView.setBackgroundColor(0xffffffff);

            // A new listener on each bind captures this row's mode and holder.
            holder.itemView.setOnClickListener(new PracticeClickListener(mode, practiceViewHolder));
        }
    }

    static final void onPracticeClick(PracticesMode mode,
                                      PracticeViewHolder practiceViewHolder, View v) {
        // A null mode makes the tap do nothing. The route's context comes from the holder's view.
        if (mode != null)
            RouteNavigator.newInstance("/jobs/interdetail").withLong("practiceId", mode.getPracticeId()).navigation(practiceViewHolder.itemView.getContext());
    }

    @Override
    public int getItemCount() {
        // Results plus the title; for example, 6 internships give 7 rows, and an empty page still
        // shows the title.
        return pagePractices.getResults().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;

        } else {
            // Type 5 keeps practice holders apart from the types used by the sibling sections.
            return 5;
        }
    }

    public void setPagePractices(PagePracticesEntity pagePractices) {
        this.pagePractices = pagePractices;
    }
}
