/*
 * Handles clicks on the "more" cell of the section grid: after notifying ClickTracker it passes
 * the holder and position captured at bind time, with the clicked view, to the adapter's
 * onMoreClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class MoreClickListener implements View.OnClickListener {
    private final HomeTitleAdapter.TwentyListAdapter adapter;
    private final HomeTitleAdapter.TwentyHolder holder;
    private final int position;

    MoreClickListener(HomeTitleAdapter.TwentyListAdapter adapter,
                      HomeTitleAdapter.TwentyHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.adapter.onMoreClick(this.holder, this.position, view);
    }
}
