/*
 * Click handler tying one goods entry to the view holder that shows it; each tap passes the view
 * to ClickTracker, then asks that holder to open the entry.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ExchangeRankingEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class LimitGoodsClickListener implements View.OnClickListener {
    private final ExchangeRankingEntity entity;
    private final LimitTimeAdapter.LimitTimeGoodsViewHolder holder;

    LimitGoodsClickListener(LimitTimeAdapter.LimitTimeGoodsViewHolder holder, ExchangeRankingEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The tapped view is forwarded too.
        holder.openGoods(entity, v);
    }
}
