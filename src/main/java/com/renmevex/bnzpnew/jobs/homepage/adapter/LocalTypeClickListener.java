/*
 * Click handler for the full section's change button that notifies ClickTracker and then calls the
 * adapter's onFullScrollClick with the stored holder.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class LocalTypeClickListener implements View.OnClickListener {
    private final LocalTypeAdapter adapter;
    private final LocalTypeAdapter.LocalTypeHolder holder;

    LocalTypeClickListener(LocalTypeAdapter adapter, LocalTypeAdapter.LocalTypeHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.adapter.onFullScrollClick(this.holder, v);
    }
}
