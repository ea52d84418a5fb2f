/*
 * Listener for the popup's close entry: it reports the click to ClickTracker, then calls
 * SignAdapter.onDismissClick, which dismisses the popup if it exists.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.quanovan.tracking.hook.ClickTracker;

final class DismissClickListener implements View.OnClickListener {

  private final SignAdapter adapter;

  DismissClickListener(SignAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);
    adapter.onDismissClick(v);
  }
}
