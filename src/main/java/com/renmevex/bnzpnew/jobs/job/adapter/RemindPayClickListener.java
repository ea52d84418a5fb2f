/*
 * Listener for a row's remind-pay button: it reports the click to ClickTracker, then passes its
 * SignBean to SignAdapter.onRemindPayClick, which asks for confirmation before sending a pay
 * reminder.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.quanovan.tracking.hook.ClickTracker;

final class RemindPayClickListener implements View.OnClickListener {

  private final SignAdapter adapter;
  private final SignBean bean;

  RemindPayClickListener( SignAdapter adapter,  SignBean sign) {
    this.adapter = adapter;
    this.bean = sign;
  }

  @Override
  public void onClick(View view) {
    ClickTracker.onClick(view);
    adapter.onRemindPayClick(bean,  view);
  }
}
