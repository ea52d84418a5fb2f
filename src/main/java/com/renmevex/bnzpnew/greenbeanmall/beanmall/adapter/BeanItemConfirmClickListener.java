package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

/**
 * Forwards clicks on a vote row's blue option to the adapter, with the row position captured at bind
 * time.
 */
final class BeanItemConfirmClickListener implements View.OnClickListener {

    private final VoteDownAdapter adapter;
    private final int position;

    BeanItemConfirmClickListener(VoteDownAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        adapter.onBlueVoteClick(position, v);
    }
}
