/*
 * Forwards each click first to the click tracker and then to the home activity's navigation
 * handler, using the activity given at construction.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * 绿豆商城首页点击事件
 */
final class BeanShopHomeClickListener implements View.OnClickListener {

    private final BeanShopHomeActivity activity;

    BeanShopHomeClickListener(BeanShopHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.onNavigationClick(v);
    }
}
