/*
 * Click listener that first reports each click to ClickTracker and then passes the same view to
 * the owner's onFirstClick handler.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class ExchangeMallFirstClickListener implements View.OnClickListener {
  private final ExchangeMallFragment$1 owner;

  ExchangeMallFirstClickListener(ExchangeMallFragment$1 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    ClickTracker.onClick(view);
    owner.onFirstClick(view);
  }
}
