/*
 * Listener for the chat entry in the contact popup: it reports the click to ClickTracker, then
 * passes its SignBean to SignAdapter.onChatClick, which closes the popup and starts a chat.
 */
package com.renmevex.bnzpnew.jobs.job.adapter;

import android.view.View;

import com.renmevex.bnzpnew.jobs.job.entity.SignBean;
import com.quanovan.tracking.hook.ClickTracker;

final class ChatClickListener implements View.OnClickListener {

  private final SignAdapter adapter;
  private final SignBean bean;

  ChatClickListener( SignAdapter adapter,  SignBean sign) {
    this.adapter = adapter;
    this.bean = sign;
  }

  @Override
  public void onClick(View view) {
    ClickTracker.onClick(view);
    adapter.onChatClick(bean,  view);
  }
}
