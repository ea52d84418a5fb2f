/*
 * Retry button listener that reports each click to ClickTracker and then has the activity reload
 * its messages.
 */
package com.renmevex.bnzpnew.message;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class RetryClickListener implements View.OnClickListener {
    private final MessageListActivity activity;

    RetryClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.onRetryClick(v);
    }
}
