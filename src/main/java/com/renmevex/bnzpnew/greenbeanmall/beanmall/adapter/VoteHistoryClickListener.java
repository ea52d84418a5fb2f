/*
 * Click listener for the history row: each tap goes first to ClickTracker.onClick and then to the
 * adapter's onHistoryClick, which opens the history screen.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class VoteHistoryClickListener implements View.OnClickListener {

    private final VoteDownAdapter adapter;

    VoteHistoryClickListener(VoteDownAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onHistoryClick(v);
    }
}
