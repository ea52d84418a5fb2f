/*
 * Sends a click on the trailing history card of NobelJobSection to NobelJobAdapter.onHistoryClick
 * after reporting it to ClickTracker.
 */
package com.renmevex.bnzpnew.jobs.homepage.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class NobelMoreClickListener implements View.OnClickListener {
  private final NobelJobSection.NobelJobAdapter adapter;

  NobelMoreClickListener(NobelJobSection.NobelJobAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    adapter.onHistoryClick(v);
  }
}
