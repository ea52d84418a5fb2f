/*
 * Routes a view click to LocationBottomDialog.clearInput after reporting it to ClickTracker; the
 * dialog reference is fixed when the listener is built.
 */
package com.renmevex.bnzpnew.jobs.job.component;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class LocationCloseClickListener implements View.OnClickListener {
    private final LocationBottomDialog dialog;

    LocationCloseClickListener(LocationBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        dialog.clearInput(v);
    }
}
