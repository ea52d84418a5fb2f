/*
 * Click handler for one diary row: it reports the click to the tracking hook, then passes its
 * captured item to DiaryListAdapter.onItemClick for navigation.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.DiaryItemResp;
import com.quanovan.tracking.hook.ClickTracker;

final class DiaryClickListener implements View.OnClickListener {
    private final DiaryItemResp diaryItem;

    DiaryClickListener(DiaryItemResp diaryItem) {
        this.diaryItem = diaryItem;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        DiaryListAdapter.onItemClick(this.diaryItem, v);
    }
}
