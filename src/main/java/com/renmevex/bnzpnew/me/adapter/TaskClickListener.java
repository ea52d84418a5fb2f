/*
 * Forwards a tap on a credit task row to CreditTaskAdapter.onTaskClick, with the position and
 * holder captured at bind time.
 */
package com.renmevex.bnzpnew.me.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class TaskClickListener implements View.OnClickListener {
    private final CreditTaskAdapter adapter;
    private final int position;
    private final CreditTaskAdapter.CreditTaskViewHolder holder;

    TaskClickListener(CreditTaskAdapter adapter, int position, CreditTaskAdapter.CreditTaskViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to ClickTracker before the adapter handles it.
        ClickTracker.onClick(v);
        adapter.onTaskClick(position, holder, v);
    }
}
