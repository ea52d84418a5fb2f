package com.obdatix.grassgroup.activity;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Records the click with ClickTracker before handing it to the detail activity's onBackClick.
 */
final class GoodsDetailClickListener implements View.OnClickListener {
    private final GrassGroupGoodsDetailActivity activity;

    GoodsDetailClickListener(GrassGroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.onBackClick(v);
    }
}
