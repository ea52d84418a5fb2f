/*
 * Routes a view click to LocationBottomDialog.onConfirmClick after reporting it to ClickTracker;
 * it holds only the dialog it was built with.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class LocationConfirmClickListener implements View.OnClickListener {
    private final LocationBottomDialog dialog;

    LocationConfirmClickListener(LocationBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        dialog.onConfirmClick(v);
    }
}
