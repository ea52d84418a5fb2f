/*
 * Reports the click to ClickTracker, then calls the home activity's onBannerClick with the
 * position and list captured at construction, so each listener instance stays bound to one banner
 * slot.
 */
package com.obdatix.grassgroup.activity;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

final class HomeClickListener implements View.OnClickListener {
    private final GrassGroupHomeActivity activity;
    private final int position;
    private final List items;

    HomeClickListener(GrassGroupHomeActivity activity, int position, List items) {
        this.activity = activity;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.onBannerClick(position, items, v);
    }
}
