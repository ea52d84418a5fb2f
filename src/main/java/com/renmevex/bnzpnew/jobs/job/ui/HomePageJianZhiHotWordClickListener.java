/*
 * Binds one SearchHotWordBean at construction. Each click is reported to ClickTracker, then
 * HomePageJianZhiFragment.onHotWordClick receives that bean together with the clicked view.
 */
package com.renmevex.bnzpnew.jobs.job.ui;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.SearchHotWordBean;
import com.quanovan.tracking.hook.ClickTracker;

final class HomePageJianZhiHotWordClickListener implements View.OnClickListener {
    private final HomePageJianZhiFragment fragment;
    /**
     * This is fixed per instance, so each hot-word view needs its own listener to carry its own
     * bean.
     */
    private final SearchHotWordBean hotWord;

    HomePageJianZhiHotWordClickListener(HomePageJianZhiFragment fragment, SearchHotWordBean hotWord) {
        this.fragment = fragment;
        this.hotWord = hotWord;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);
    fragment.onHotWordClick(hotWord, view);
    }
}
