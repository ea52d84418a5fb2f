/*
 * Click handler bound to one history row: it reports the click to the tracking hook, then asks the
 * owning adapter to delete the entry at its fixed position.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class HistoryDeleteClickListener implements View.OnClickListener {
    
    private final SearchHistoryAdapter adapter;
    /**
     * Fixed when the row is bound; getView creates a fresh listener on every bind.
     */
    private final int position;
    
    HistoryDeleteClickListener(SearchHistoryAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
    }
    
    public void onClick(View view) {
            ClickTracker.onClick(view);
            adapter.deleteHistoryAt(position,view);
    }
	
}
