/*
 * Supplies a fixed number of banner rows to a vlayout DelegateAdapter. Each row inflates the
 * common banner image layout into a TrackedViewHolder. The row count, layout helper and layout
 * params all come from the constructor. Binding draws nothing; it only lowers the public
 * pendingCount counter by one per bind.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.renmevex.bnzpnew.jobs.R;
import com.renmevex.bnzpnew.jobs.homepage.holder.TrackedViewHolder;
import com.obdatix.common.component.QtsViewPager;

public class BannerAdapter extends DelegateAdapter.Adapter<TrackedViewHolder> {
    /**
     * Starts at 100 and drops by one on every onBindViewHolder call, so after n binds it reads 100
     * - n; nothing here floors it or resets it.
     */
    public int pendingCount = 100;
    public Context context;
    private LayoutHelper layoutHelper;
    private int itemCount = 0;
    private VirtualLayoutManager.LayoutParams layoutParams;
    public QtsViewPager viewPager;

    public BannerAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        // The short constructor defaults to full width and wrapped height.
        this(context, layoutHelper, itemCount, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BannerAdapter(Context context, LayoutHelper layoutHelper, int itemCount,
                         @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller decides how these rows are laid
        // out.
        return layoutHelper;
    }

    @Override
    public TrackedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackedViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.common_item_banner_image, parent, false));
    }

    @Override
    public void onBindViewHolder(TrackedViewHolder holder, int position) {
        pendingCount--;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Overridden with an empty body, so binding with an offset adds nothing to what
     * onBindViewHolder does.
     */
    @Override
    protected void onBindViewHolderWithOffset(TrackedViewHolder holder, int position, int offsetTotal) {
    }


}
