/*
 * Click handler for one tag row. It reports the tap to ClickTracker, then asks the owning
 * TagAdapter to select the mode captured when the row was bound. A new instance is set on every
 * bind, so a recycled row always acts on its current mode.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.obdatix.common.entity.ChineseMode;
import com.quanovan.tracking.hook.ClickTracker;

final class TagClickListener implements View.OnClickListener {
    private final ChineseMode mode;
    private final TagAdapter adapter;

    TagClickListener(TagAdapter adapter, ChineseMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onModeSelected(mode, v);
    }
}
