package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Forwards clicks on the rule row to the adapter, which asks its listener to show the rules.
 */
final class BeanOwnerClickListener implements View.OnClickListener {

    private final VoteDownAdapter adapter;

    BeanOwnerClickListener(VoteDownAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onRuleClick(v);
    }
}
