/*
 * Supplies a single sticky row holding a QTabLayout to a vlayout DelegateAdapter list. Creating
 * the holder inflates the tab layout and hands it to the TabBinder for setup. Each bind then
 * connects those tabs to the shared ViewPager, so the tabs follow that pager's pages and titles.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.obdatix.common.component.QTabLayout;

/**
 * @描述 商品分类
 */


public class CategoryTabAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tab layout once per created holder. This happens in the holder constructor,
     * before any bind links the tabs to the pager.
     */
    private TabBinder tabBinder;
    private ViewPager viewPager;

    public interface TabBinder {
        void bind2Vp(QTabLayout tabLayout);
    }

    ;

    public CategoryTabAdapter(TabBinder tabBinder, ViewPager viewPager) {
        this.tabBinder = tabBinder;
        this.viewPager = viewPager;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The sticky helper keeps the tab row pinned while the list scrolls; true selects sticking
        // at the start edge.
        return new StickyLayoutHelper(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TabViewHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.beanshop_categories, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((TabViewHolder) viewHolder).tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the tab bar, whatever the pager holds.
        return 1;
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        private QTabLayout tabLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tab_categories);
            tabBinder.bind2Vp(tabLayout);
        }
    }
}
