/*
 * Handles clicks on the ranking section's "more" text. It reports the click to ClickTracker first,
 * then delegates to ExchangeSectionHolder.onMoreClick with the row view, which picks between the
 * login route and the listener.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ExchangeMoreClickListener implements View.OnClickListener{
    private final View itemView;
    private final ExchangeRankingSectionAdapter.OnExchangeMoreListener listener;


    ExchangeMoreClickListener(View itemView, ExchangeRankingSectionAdapter.OnExchangeMoreListener listener) {
        this.itemView = itemView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);

        ExchangeRankingSectionAdapter.ExchangeSectionHolder.onMoreClick(itemView,listener,v);
    }
}
