/*
 * Forwards each list item click to the owning SignTaskDetailFragment's onItemClicked, after first
 * reporting it to ClickTracker with the same arguments.
 */
package com.renmevex.bnzpnew.task.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quanovan.tracking.hook.ClickTracker;

final class SignTaskItemClickListener implements AdapterView.OnItemClickListener {
    private final SignTaskDetailFragment host;

    SignTaskItemClickListener(SignTaskDetailFragment recipient) {
        host = recipient;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Tracking runs before the fragment sees the click, so the click is recorded even if the
        // fragment's handler throws.
        ClickTracker.onItemClick(this, parent, view, position, id);
        host.onItemClicked(parent, view, position, id);
    }
}
