/*
 * Passes each click first to the click tracker and then to the goods list fragment's retry
 * handler, with the same view.
 */
package com.obdatix.grassgroup.fragment;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class GoodsListClickListener implements View.OnClickListener {
  private final GrassGroupGoodsListFragment fragment;
  
  GoodsListClickListener(GrassGroupGoodsListFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View v) {
    ClickTracker.onClick(v);
    this.fragment.onRetryClick(v);
  }
}
