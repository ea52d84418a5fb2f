/*
 * Click listener for one channel item: it records the click with ClickTracker, then hands the
 * entry, holder and position captured at bind time to ChannelItemAdapter.onItemClick.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.obdatix.common.route.entity.JumpEntity;
import com.quanovan.tracking.hook.ClickTracker;

final class ChannelClickListener implements View.OnClickListener {
  private final ChannelAdapter.ChannelItemAdapter adapter;
  private final JumpEntity jumpEntity;
  private final ChannelAdapter.ChannelItemAdapter.ChannelItemHolder holder;
  /**
   * Position as of bind; it is not updated if items move without a rebind.
   */
  private final int position;

  ChannelClickListener(ChannelAdapter.ChannelItemAdapter adapter, JumpEntity jumpEntity, ChannelAdapter.ChannelItemAdapter.ChannelItemHolder holder, int position) {
    this.adapter = adapter;
    this.jumpEntity = jumpEntity;
    this.holder = holder;
    this.position = position;
  }

  public void onClick(View v) {
    ClickTracker.onClick(v);
    this.adapter.onItemClick(this.jumpEntity, this.holder, this.position, v);
  }
}
