/*
 * Adapter item click handler that records the click with ClickTracker and then calls the
 * fragment's onMixedPartJobClick with a CompanyWorkListEntity captured at construction.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renmevex.bnzpnew.jobs.job.entity.CompanyWorkListEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class CompanySummaryWorkItemOpenListener implements AdapterView.OnItemClickListener {

    private final CompanySummaryFragment fragment;
    private final CompanyWorkListEntity entity;

    CompanySummaryWorkItemOpenListener(CompanySummaryFragment fragment, CompanyWorkListEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracker receives this listener along with the parent, view, position and id.
        ClickTracker.onItemClick(this, parent, view, position, id);
        // The fixed entity goes first, then every item-click argument unchanged, so one entity
        // serves every row.
        this.fragment.onMixedPartJobClick(this.entity, parent, view, position, id);
    }
}
