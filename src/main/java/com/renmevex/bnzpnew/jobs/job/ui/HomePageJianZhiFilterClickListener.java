/*
 * Holds a data object, a TextView and a list fixed at construction. On each click it reports the
 * view to ClickTracker, then calls HomePageJianZhiFragment.onFilterTagClick with those three
 * values and the view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;
import android.widget.TextView;

import com.quanovan.tracking.hook.ClickTracker;

import java.util.List;

final class HomePageJianZhiFilterClickListener implements View.OnClickListener {
    private final HomePageJianZhiFragment fragment;
    private final Object data;
    private final TextView textView;
    private final List list;

    /**
     * The values are stored as given and passed unchanged on every click.
     */
    HomePageJianZhiFilterClickListener(HomePageJianZhiFragment fragment, Object data, TextView textView, List list) {
        this.fragment = fragment;
        this.data = data;
        this.textView = textView;
        this.list = list;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onFilterTagClick(data, textView, list, view);
    }
}
