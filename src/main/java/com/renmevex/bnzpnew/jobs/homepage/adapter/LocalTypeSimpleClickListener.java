/*
 * Click handler for the simple section's more link that notifies ClickTracker and then passes the
 * stored holder to the adapter's onSimpleMoreClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class LocalTypeSimpleClickListener implements View.OnClickListener {
    private final LocalTypeAdapter adapter;
    private final LocalTypeAdapter.LocalTypeSimpleHolder holder;

    LocalTypeSimpleClickListener(LocalTypeAdapter adapter, LocalTypeAdapter.LocalTypeSimpleHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.adapter.onSimpleMoreClick(this.holder, v);
    }
}
