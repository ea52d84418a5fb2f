package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ExchangeMoreClickListener implements View.OnClickListener{
    private final View view;
    private final ExchangeRankingSectionAdapter.OnExchangeMoreListener listener;


    ExchangeMoreClickListener(View view, ExchangeRankingSectionAdapter.OnExchangeMoreListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);

        // The first argument is the holder's itemView, used only for its Context in the login
        // check.
        ExchangeRankingSectionAdapter.ExchangeSectionHolder.onMoreClick(view,listener,v);
    }
}
