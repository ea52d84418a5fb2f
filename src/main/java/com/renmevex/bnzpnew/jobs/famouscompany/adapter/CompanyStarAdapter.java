/*
 * Shows the star companies as a single vlayout row that holds a nested four-column grid.
 * CompanyStarAdapter reports one item, and binding it hands the whole list to
 * CompanyStarViewHolder. That holder builds a fresh CompanyGridAdapter and shows the more/less bar
 * only when there are more than eight companies. Taps on the bar go through MoreClickListener to
 * toggleExpanded, which flips the expanded flag in both the holder and the grid adapter and
 * redraws the grid. Each grid cell is a CompanyStarItemViewHolder, and a tap on it opens the
 * company detail screen through CompanyGridAdapter.onItemClick.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyStarEntity;
import com.renmevex.bnzpnew.jobs.famouscompany.ui.CompanyDetailActivity;
import com.quanovan.qimageloader.ImageLoaderProvider;

import java.util.List;

public class CompanyStarAdapter extends DelegateAdapter.Adapter {

    private List<CompanyStarEntity> companyStars;

    public CompanyStarAdapter(List<CompanyStarEntity> companyStars) {
        this.companyStars = companyStars;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyStarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.famous_item_famous_company, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CompanyStarViewHolder) holder).setData(companyStars);
    }

    @Override
    public int getItemCount() {
        // The section is always one row; the number of companies only shows up inside the nested
        // grid.
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Fixed type 1, distinct from the types 2 to 6 returned by the other sections in this
        // package.
        return 1;
    }

    /**
     * Only replaces the list. The new list reaches the holder on the next onBindViewHolder, so the
     * caller has to refresh the adapter.
     */
    public void setCompanyStarEntities(List<CompanyStarEntity> companyStars) {
        this.companyStars = companyStars;
    }

    // 显示更多controller
    static class CompanyStarViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        CompanyGridAdapter gridAdapter;

        RelativeLayout moreBackLayout;//行为区域

        ImageView arrowView;//箭头
        /**
         * Mirrors CompanyGridAdapter.expanded. Both start collapsed and are changed together in
         * toggleExpanded and setData.
         */
        private boolean expanded = false;

        List<CompanyStarEntity> companies;
        public CompanyStarViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_famous_factory);
            // Four columns, so the collapsed cap of eight in CompanyGridAdapter fills exactly two
            // full rows.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            // Nested scrolling is off so the grid moves with the outer list instead of scrolling
            // on its own.
            recyclerView.setNestedScrollingEnabled(false);

            arrowView = itemView.findViewById(R.id.iv_more);

            moreBackLayout = itemView.findViewById(R.id.lay_famous_more_back);
            moreBackLayout.setOnClickListener(new MoreClickListener(this));

        }

        /**
         * Called from MoreClickListener. It needs gridAdapter, which only setData creates. It
         * flips the flag, swaps the arrow, then pushes the flag into the grid and redraws it so
         * getItemCount is read again; for example, 12 companies go from 8 cells to 12.
         */
        final void toggleExpanded(View v) {
            expanded = !expanded;
            if (expanded)
                arrowView.setImageResource(R.drawable.famous_arrow_up);
            else
                arrowView.setImageResource(R.drawable.famous_arrow_bottom);

            gridAdapter.setExpanded(expanded);
            gridAdapter.notifyDataSetChanged();
        }

        /**
         * Runs on every bind. A new CompanyGridAdapter replaces the old one, so the grid always
         * starts collapsed after a bind.
         */
        public void setData(List<CompanyStarEntity> companies) {
            this.companies = companies;

            recyclerView.setAdapter(gridAdapter = new CompanyGridAdapter(this.companies));
            // Eight or fewer companies all fit in the collapsed grid, so no toggle is needed; for
            // example, 5 companies show 5 cells and no bar.
            if (companies.size() <= 8) {
                moreBackLayout.setVisibility(View.GONE);
            } else {
                moreBackLayout.setVisibility(View.VISIBLE);
                // Collapses on each bind; for example, 12 companies show only the first 8 until
                // the bar is tapped.
                expanded = false;
                gridAdapter.setExpanded(this.expanded);
                // 设置默认状态
                gridAdapter.notifyDataSetChanged();
                // expanded was just cleared, so this always picks the down arrow.
                if (expanded)
                    arrowView.setImageResource(R.drawable.famous_arrow_up);
                else
                    arrowView.setImageResource(R.drawable.famous_arrow_bottom);
            }
        }

    }

    // 广场item
    static class CompanyStarItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoView;
        private TextView nameView;

        public CompanyStarItemViewHolder(View itemView) {
            super(itemView);

            logoView = itemView.findViewById(R.id.iv_company_icon);
            nameView = itemView.findViewById(R.id.tv_company_name);
        }

        public void setData(CompanyStarEntity entity) {
            ImageLoaderProvider.getLoader().displayImage(logoView, entity.getLogo());
            nameView.setText(entity.getName());
        }
    }


    /**
     * Inner grid adapter that shows the first eight companies while collapsed and all of them when
     * expanded. The flag changes only through setExpanded and takes effect after a notify.
     */
    static class CompanyGridAdapter extends RecyclerView.Adapter {


        List<CompanyStarEntity> companies;

        private boolean expanded = false;

        public CompanyGridAdapter(List<CompanyStarEntity> companies) {
            this.companies = companies;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CompanyStarItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.famous_item_famous_company_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final CompanyStarEntity entity = companies.get(position);
            ((CompanyStarItemViewHolder) holder).setData(entity);
            // A new listener on each bind captures the entity at this position, so a recycled cell
            // opens the company it now shows.
            holder.itemView.setOnClickListener(new CompanyItemClickListener(holder, entity));

        }

        static final void onItemClick(RecyclerView.ViewHolder holder,
                                      final CompanyStarEntity entity, View view) {
            // The numeric id is passed to the detail screen as text, with the context taken from
            // the tapped cell's view.
            CompanyDetailActivity.startCompanyDetail(holder.itemView.getContext(), entity.getId() + "");
        }

        @Override
        public int getItemCount() {
            // Starts at the collapsed cap of 8. With 8 or fewer companies the real size wins;
            // above 8 the cap holds unless expanded. For example, 12 companies give 8 cells
            // collapsed and 12 expanded, and 3 give 3 either way.
            int size = 8;
            if (companies.size() <= 8) {
                size = companies.size();
            } else {
                if (expanded) {
                    size = companies.size();
                }
            }
            return size;
        }
    }


}
