/*
 * Lays out the recommended part-time jobs as one vlayout section: a title row at position 0, the
 * jobs after it, and an optional banner row at position 4. getItemViewType, onCreateViewHolder and
 * onBindViewHolder share the same position rules. toDataPosition maps a row back to an index in
 * the page results by skipping the title and, for rows past it, the banner. Both setters only
 * store their value, and pagePartJobs must be set before the list asks for a count. Job taps go
 * through WorkItemClickListener to onItemClick.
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
import com.renmevex.bnzpnew.jobs.famouscompany.component.BannerViewHolder;
import com.renmevex.bnzpnew.jobs.famouscompany.component.TitleViewHolder;
import com.renmevex.bnzpnew.jobs.famouscompany.component.WorkViewHolder;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.PagePartJobsEntity;
import com.renmevex.bnzpnew.jobs.job.entity.WorkEntity;
import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.common.util.ToastUtil;
import com.obdatix.lib.qtsrouterapi.route.navigation.RouteNavigator;
import com.obdatix.lib.qtsrouterapi.route.util.JumpUtil;

public class PartJobsAdapter extends DelegateAdapter.Adapter {
    private JumpEntity banner;
    private PagePartJobsEntity pagePartJobs;


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is the title, 4 the banner and anything else a work row, matching
        // getItemViewType.
        if (viewType == 2) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_title, parent, false));
        } else if (viewType == 4) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.famous_list_banner, parent, false));
        } else {
            return new WorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jianzhi_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((TitleViewHolder) holder).titleView.setText("兼职推荐");
        } else if (banner != null && position == 4) {
            ((BannerViewHolder) holder).setData(banner);
        } else {
            // With a banner, row 5 maps to index 3 and row 3 to index 2; without one, row 5 maps
            // to 4.
            int dataPosition = toDataPosition(position);
            // The page must hold only work entries.
            final WorkEntity entity = pagePartJobs.getResults().get(dataPosition);

            final WorkViewHolder workHolder = ((WorkViewHolder) holder);
            // Set on every bind so a recycled work holder always ends up white.
            holder.itemView.setBackgroundColor(0xffffffff);

            workHolder.setData(entity);
            // A new listener on each bind captures this row's entity and holder.
            holder.itemView.setOnClickListener(new WorkItemClickListener(entity, workHolder));

        }
    }

    static final void onItemClick(WorkEntity entity,
                                  WorkViewHolder workHolder, View v) {
        // A null entity makes the tap do nothing.
        if (entity != null) {
            // Type 2 entries carry their own jump target, and a missing target shows an error
            // toast instead of navigating. Every other type opens the job detail route with the
            // part-job id.
            if (entity.getObjectType() == 2) {
                JumpEntity jumpEntity = entity.getResourceLocation();
                if (jumpEntity == null)
                    ToastUtil.showCustomizeToast(workHolder.itemView.getContext(), "参数错误");
                else
                    JumpUtil.jump(workHolder.itemView.getContext(), jumpEntity);
            } else {
                RouteNavigator.newInstance("/jobs/workdetail").withLong("partJobId", entity.getPartJobId()).navigation(workHolder.itemView.getContext());
            }
        }
    }


    // 列表位置转换为数据下标：减去标题，banner之后的再减去banner
    private int toDataPosition(int position) {
        int result = position;
        if (banner != null) {
            if (position >= 4) {
                result = position - 1;
            }
        }

        // The final minus one removes the title; with a banner, row 5 becomes 5 - 1 - 1 = 3.
        return result - 1;
    }


    @Override
    public int getItemCount() {
        // One extra row for the title. The banner row is added only when there are at least 3
        // jobs, so it follows the third job; for example, 10 jobs with a banner give 12 rows, and
        // 2 jobs give 3 rows with no banner.
        int size = pagePartJobs.getResults().size() + 1;
        if (banner != null && pagePartJobs.getResults().size() >= 3) {
            size += 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else if (position == 4 && banner != null) {
            return 4;
        } else {
            return 3;
        }
    }

    /**
     * Only stores the banner. The row count and types change only after the caller refreshes the
     * list.
     */
    public void showBanner(JumpEntity banner) {
        this.banner = banner;
    }

    public void setPagePartJobs(PagePartJobsEntity pagePartJobs) {
        this.pagePartJobs = pagePartJobs;
    }
}
