/*
 * Holds a data object, a TextView and a list fixed at construction. On each click it reports the
 * view to ClickTracker, then calls HomeJianZhiActivity.onTagClicked with those three values plus
 * the view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.TextView;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

final class HomeJianZhiFilterClickListener implements View.OnClickListener {
    private final HomeJianZhiActivity activity;
    private final Object data;
    private final TextView textView;
    private final List list;

    /**
     * The values are stored as given and handed over unchanged on every click.
     */
    HomeJianZhiFilterClickListener(HomeJianZhiActivity activity, Object data, TextView textView, List list) {
        this.activity = activity;
        this.data = data;
        this.textView = textView;
        this.list = list;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    activity.onTagClicked(data, textView, list, view);
    }
}
