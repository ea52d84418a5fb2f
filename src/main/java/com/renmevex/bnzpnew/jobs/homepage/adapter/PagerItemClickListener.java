/*
 * Holds a position and an entry for one item of a VPagerAdapter. On click it reports the tap to
 * ClickTracker and then passes both, together with the clicked view, to the adapter's
 * jumpWithStatistics.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class PagerItemClickListener implements View.OnClickListener {
  private final VPagerAdapter adapter;
  private final int           position;
  private final JumpEntity    entity;

  PagerItemClickListener(VPagerAdapter clazz, int position, JumpEntity jumpEntity) {
    this.adapter = clazz;
    this.position = position;
    this.entity = jumpEntity;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    adapter.jumpWithStatistics(position, entity, v);
  }
}
