/*
 * Supplies one vlayout row that hosts a tab strip over a ViewPager of product-list fragments, one
 * fragment per category. The constructor and setListData build the fragments from category ids,
 * give each one the outer RecyclerView, and hand the fragments and the category titles to a shared
 * ShopHomeFragAdapter. Each bind attaches that pager adapter again and restores the page last
 * reported by the holder's page-change listener, so the selected tab survives rebinding.
 */
package com.renmevex.bnzpnew.greenbeanshop.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renmevex.bnzpnew.greenbeanshop.R;
import com.renmevex.bnzpnew.greenbeanshop.entity.GoodCategoryEntity;
import com.renmevex.bnzpnew.greenbeanshop.ui.ProductListFragment;
import com.renmevex.bnzpnew.greenbeanshop.widget.OuterRecyclerView;
import com.renmevex.bnzpnew.greenbeanshop.widget.ViewPagerFixed;
import com.obdatix.common.component.QTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodCategoryTabAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds a copy of the caller's list, so later changes to the caller's list have no effect
     * until setListData is called.
     */
    List<GoodCategoryEntity> categories = new ArrayList<>();
    /**
     * Index i holds the fragment for categories.get(i); both lists are rebuilt together.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ShopHomeFragAdapter pagerAdapter;
    /**
     * Written by the holder's onPageSelected and read on each bind.
     */
    private int currentPage = 0;
    private OuterRecyclerView outerView;

    /**
     * Becomes the pager height, plus one, in the holder constructor.
     */
    private int headerHeight;

    public GoodCategoryTabAdapter(List<GoodCategoryEntity> categories, FragmentManager fm, int headerHeight, OuterRecyclerView outerView) {

        pagerAdapter = new ShopHomeFragAdapter(fm);
        this.headerHeight = headerHeight;

        this.outerView = outerView;

        this.categories.addAll(categories);

        for (int i = 0; i < this.categories.size(); i++) {

            // Each fragment gets its category id and the outer RecyclerView.
            ProductListFragment productListFragment = ProductListFragment.newInstance(this.categories.get(i).getId());

            productListFragment.setOutView(outerView);
            fragments.add(productListFragment);
        }

        // Fragments and titles are passed in the same order, so tab i names page i.
        pagerAdapter.setFragment(fragments);
        pagerAdapter.setTitles(this.categories);
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * This rebuilds every fragment from scratch for the new categories. The pager adapter is then
     * notified, as in the constructor.
     */
    public void setListData(List<GoodCategoryEntity> categories) {

        this.categories.clear();
        this.categories.addAll(categories);

        // currentPage is kept; if the new list is shorter, ViewPager.setCurrentItem clamps the
        // restored index to the last page.
        fragments.clear();

        for (int i = 0; i < this.categories.size(); i++) {

            ProductListFragment productListFragment = ProductListFragment.newInstance(this.categories.get(i).getId());

            productListFragment.setOutView(outerView);

            fragments.add(productListFragment);
        }

        pagerAdapter.setFragment(fragments);
        pagerAdapter.setTitles(this.categories);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type 4, matching the single row.
        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.beanshop_porduct_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The pager's child views are removed before the shared adapter is attached again; then
        // the tabs are linked to the pager and the last selected page is restored.
        if (holder instanceof TabHolder) {
            ((TabHolder) holder).viewPager.removeAllViews();
            ((TabHolder) holder).viewPager.setAdapter(pagerAdapter);
            ((TabHolder) holder).tabLayout.setupWithViewPager(((TabHolder) holder).viewPager);
            ((TabHolder) holder).viewPager.setCurrentItem(currentPage);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the number of categories.
        return 1;
    }

    class TabHolder extends RecyclerView.ViewHolder {

        private ViewPagerFixed viewPager;
        private QTabLayout tabLayout;

        public TabHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_prodcut_list);
            tabLayout = itemView.findViewById(R.id.tab_categories);
            // Records each selected page so the next bind can restore it.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // Layout params height is in pixels, so the pager is one pixel taller than
            // headerHeight.
            params.height = headerHeight + 1;
            viewPager.setLayoutParams(params);
            viewPager.setCurrentItem(0);
            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
        }
    }
}
