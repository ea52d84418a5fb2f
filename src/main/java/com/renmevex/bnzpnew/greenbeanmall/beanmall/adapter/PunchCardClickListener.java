/*
 * Click listener that ties one clock-in card to the holder that drew it. A tap is logged with
 * ClickTracker and then passed to the holder's onCardClick, which chooses between the login and
 * detail routes.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.adapter;

import android.view.View;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.ClockInCardsEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class PunchCardClickListener implements View.OnClickListener {
    private final PunchCardSectionAdapter.PunchCardViewHolder holder;
    private final ClockInCardsEntity entity;

    PunchCardClickListener(PunchCardSectionAdapter.PunchCardViewHolder holder, ClockInCardsEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        holder.onCardClick(entity,v);


    }
}
