/*
 * Click handler for one company grid cell. It keeps the holder and entity bound at that time,
 * records the click with ClickTracker, then hands both to CompanyGridAdapter.onItemClick, which
 * opens that company's detail screen.
 */
package com.renmevex.bnzpnew.jobs.famouscompany.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmevex.bnzpnew.jobs.famouscompany.entity.CompanyStarEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class CompanyItemClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final CompanyStarEntity entity;

    CompanyItemClickListener(RecyclerView.ViewHolder holder, CompanyStarEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        CompanyStarAdapter.CompanyGridAdapter.onItemClick(holder, entity, v);
    }
}
