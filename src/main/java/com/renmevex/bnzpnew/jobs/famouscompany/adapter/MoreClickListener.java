/*
 * Click handler for the company grid's expand bar. It records the click with ClickTracker, then
 * calls toggleExpanded on the one CompanyStarViewHolder it was built for.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class MoreClickListener implements View.OnClickListener {
    private final CompanyStarAdapter.CompanyStarViewHolder holder;

    MoreClickListener(CompanyStarAdapter.CompanyStarViewHolder holder) { this.holder = holder; }
    @Override
    public void onClick(View v) { ClickTracker.onClick(v);holder.toggleExpanded(v); }
}
