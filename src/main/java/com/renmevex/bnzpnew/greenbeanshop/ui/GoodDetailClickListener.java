/*
 * Reports each click to the click tracker and then hands it to the detail activity's back handler,
 * using the activity given at construction.
 */
package com.renmevex.bnzpnew.greenbeanshop.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * 绿豆商城商品详情点击事件
 */
final class GoodDetailClickListener implements View.OnClickListener {

    private final GoodDetailActivity activity;

    GoodDetailClickListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.onBackClick(v);
    }
}
