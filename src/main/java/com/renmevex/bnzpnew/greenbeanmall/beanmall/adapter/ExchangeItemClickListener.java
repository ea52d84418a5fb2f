/*
 * Click listener bound to one ranking entry and its holder. Each tap is reported to ClickTracker
 * first and then forwarded to the holder's onItemClick with that entry and the clicked view.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class ExchangeItemClickListener implements View.OnClickListener {
    private final ExchangeRankingSectionAdapter.ExchangeItemViewHolder holder;
    private final ExchangeRankingEntity entity;

    ExchangeItemClickListener(ExchangeRankingSectionAdapter.ExchangeItemViewHolder holder, ExchangeRankingEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        holder.onItemClick(entity,v);

    }
}
