package com.renmevex.bnzpnew.jobs.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Counts holders that are still alive and holders created in total.
 */
public class TrackedViewHolder extends RecyclerView.ViewHolder {
    static volatile int liveCount = 0;
    static int createdCount = 0;

    /**
     * Every construction adds to both counters, so createdCount never falls, unlike liveCount.
     */
    public TrackedViewHolder(View itemView) {
        super(itemView);
        createdCount++;
        liveCount++;
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs only when the garbage collector finalizes a holder, so liveCount lags behind actual
        // release.
        liveCount--;
        super.finalize();
    }
}
