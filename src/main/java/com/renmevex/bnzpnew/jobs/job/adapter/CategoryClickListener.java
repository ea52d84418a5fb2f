/*
 * Routes a click on a category item view to its adapter: it reports the view to the click tracker,
 * then passes the position fixed at construction to JobCategoryAdapter.notifyItemClick.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class CategoryClickListener implements View.OnClickListener {
    private final  JobCategoryAdapter adapter;
    private final  int position ;

    CategoryClickListener(JobCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.notifyItemClick(position, v);
    }
}
