/*
 * Click listener tied to one vote result. It reports the click to ClickTracker and then passes the
 * stored result and the clicked view to the fragment's onRedBet.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.ui;

import android.view.View;

import com.renmevex.bnzpnew.greenbeanmall.beanmall.entity.HomePageVoteMode;
import com.quanovan.tracking.hook.ClickTracker;

final class ResultDetailClickListener implements View.OnClickListener {
  private final ExchangeMallFragment fragment;
  /**
   * Fixed at construction, so each result row needs its own listener instance.
   */
  private final HomePageVoteMode.Results result;

  ResultDetailClickListener(ExchangeMallFragment fragment, HomePageVoteMode.Results result) {
    this.fragment = fragment;
    this.result = result;
  }

  @Override
  public void onClick(View view) {
    ClickTracker.onClick(view);
    fragment.onRedBet(result, view);
  }
}
