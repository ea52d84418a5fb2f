/*
 * Click handler for one float-window entry. It keeps the fragment, statistics bean and
 * float-window bean passed at construction, records the click with ClickTracker, and then passes
 * all three plus the clicked view to HomePageFragment.onFloatWindowClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.ui;

import android.view.View;

import com.renmevex.bnzpnew.jobs.homepage.bean.FloatWindowBean;
import com.quanovan.tracking.hook.ClickTracker;
import com.obdatix.common.entity.QTStatisticsBean;

final class FloatWindowClickListener implements View.OnClickListener {

    private final HomePageFragment homePageFragment;
    private final QTStatisticsBean statistics;
    private final FloatWindowBean floatWindow;

    FloatWindowClickListener(HomePageFragment homePageFragment, QTStatisticsBean statisticsBean, FloatWindowBean floatWindowBean) {
        this.homePageFragment = homePageFragment;
        this.statistics = statisticsBean;
        this.floatWindow = floatWindowBean;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the fragment callback, so the click is recorded even if the
        // callback throws.
        ClickTracker.onClick(v);
        homePageFragment.onFloatWindowClick(statistics, floatWindow, v);
    }
}
