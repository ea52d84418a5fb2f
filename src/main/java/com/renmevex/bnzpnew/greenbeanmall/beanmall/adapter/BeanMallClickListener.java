/*
 * Forwards a click to ClickTracker and then to GreenBeanDetailAdapter.openBeanMall, so the
 * header's exchange button opens the bean mall route.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class BeanMallClickListener implements View.OnClickListener {

    private final GreenBeanDetailAdapter adapter;

    BeanMallClickListener(GreenBeanDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.openBeanMall(v);
    }
}
