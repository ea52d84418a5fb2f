package com.obdatix.grassgroup.activity;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the click with ClickTracker, then forwards it to the activity's onBackClick.
 */
final class ZeroClickListener implements View.OnClickListener {
    private final GrassGroupZeroActivity activity;

    ZeroClickListener(GrassGroupZeroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.onBackClick(v);
    }
}
